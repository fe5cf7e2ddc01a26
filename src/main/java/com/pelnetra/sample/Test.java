/*
 * Console check that prints StringUtil.ISO88591toGBK applied to a sample string, then a literal.
 */
package com.pelnetra.sample;

import com.pelnetra.manager.utils.StringUtil;

public class Test {

    public static void main(String[] args) {

        System.out.println(StringUtil.ISO88591toGBK("&#27818;&#23453;&#24220;&#22303;[2008]81&#21495;"));

        System.out.println("测试");

    }

}
