/*
 * Checks how ErrorCodeMapper combines a network number and a raw code into one code with a
 * message, and that long codes stay as they are.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ErrorCodeMapperTest {

    @Test
    public void prefixesTheNetworkAndPadsToItsLength() {
        // Each row fixes the combined code for one network, and a negative code keeps its sign.
        assertArrayEquals(new Object[]{10005009, "10005009:请明天再请求广告"}, ErrorCodeMapper.errorResult(2, 5009, "x"));
        assertArrayEquals(new Object[]{-100000008, "-100000008:请求过于频繁，请多等会再试"}, ErrorCodeMapper.errorResult(8, -8, "x"));
        assertArrayEquals(new Object[]{20000000, "20000000:穿山甲服务器异常"}, ErrorCodeMapper.errorResult(3, 0, "x"));
        assertArrayEquals(new Object[]{110000042, "110000042:请稍后再试"}, ErrorCodeMapper.errorResult(18, 42, "x"));
    }

    @Test
    public void leavesLongCodesAsTheyAre() {
        // An eight-digit code keeps its value and the given message.
        assertArrayEquals(new Object[]{12345678, "12345678:bad"}, ErrorCodeMapper.buildErrorInfo(3, 12345678, "bad"));
    }
}
