/*
 * Reads beans from and writes them to XML files through Castor. Each call builds a new XMLContext
 * from the mapping file and does not cache it, so the mapping is loaded again on every read and
 * every write. Any failure, including a bad mapping, comes out as a RuntimeException that names
 * the XML file.
 */
package com.pelnetra.manager.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.XMLContext;
import org.xml.sax.InputSource;

/**
 * Reads and writes beans as XML through a Castor mapping file. Failures come out as
 * RuntimeException holding the cause.
 */
public class CastorUtil {

    public static Object unMarshalBean(String mappingFile, File xmlFile) {
        try (InputStream in = new FileInputStream(xmlFile)) {
            return context(mappingFile).createUnmarshaller().unmarshal(new InputSource(in));
        } catch (Exception e) {
            throw new RuntimeException("cannot read " + xmlFile, e);
        }
    }

    public static void marshalBean2File(Object bean, String mappingFile, String xmlFile) {
        // The writer encodes in UTF-8 and setEncoding declares UTF-8, so the XML header matches
        // the bytes. The try-with-resources closes the file even when marshalling throws.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(xmlFile), "UTF-8")) {
            Marshaller marshaller = context(mappingFile).createMarshaller();
            marshaller.setWriter(writer);
            marshaller.setEncoding("UTF-8");
            marshaller.marshal(bean);
        } catch (Exception e) {
            throw new RuntimeException("cannot write " + xmlFile, e);
        }
    }

    private static XMLContext context(String mappingFile) throws Exception {
        Mapping mapping = new Mapping();
        // The path becomes a file URL, so a relative mapping path resolves against the working
        // directory.
        mapping.loadMapping(new File(mappingFile).toURI().toURL());
        XMLContext context = new XMLContext();
        // The JDK's own Xerces serializer is not open to Castor on Java 9 and later.
        context.setProperty("org.exolab.castor.xml.serializer.factory",
            "org.exolab.castor.xml.XercesXMLSerializerFactory");
        context.addMapping(mapping);
        return context;
    }
}
