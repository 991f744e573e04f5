/*
 * Bit-flag constants, each a distinct power of two so several can be OR-ed into one int (for
 * example FLAG_1 | FLAG_8 gives 9), and each tagged with an AdTypeCode value.
 */
package com.pelvavik.plugin;

public interface AdFlags
{
    @AdTypeCode(2)
    int FLAG_1 = 0x01;//1

    @AdTypeCode(3)
    int FLAG_2 = 0x02;//2

    @AdTypeCode(10)
    int FLAG_4 = 0x04;//4

    @AdTypeCode(13)
    int FLAG_8 = 0x08;//8

    @AdTypeCode(12)
    int FLAG_16 = 0x10;//16

    @AdTypeCode(8)
    int FLAG_32 = 0x20;//32

    @AdTypeCode(14)
    int FLAG_64 = 0x40;//64

    @AdTypeCode(15)
    int FLAG_128 = 0x80;//128

    @AdTypeCode(17)
    int FLAG_256 = 0x100;//256

    @AdTypeCode(18)
    int FLAG_512 = 0x200;//512

    @AdTypeCode(19)
    int FLAG_1024 = 0x400;//1024
}
