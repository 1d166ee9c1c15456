/*
 * Singleton around an ICU Transliterator that turns Han characters into Latin text and then plain
 * ASCII. It produces pinyin-style text for sorting.
 */
package com.elsanix.myframe.utils.slide;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（系统的汉字-拉丁转写），非汉字原样保留
 */
public class CharacterParser {
    private static CharacterParser characterParser;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    /**
     * 整串的拼音，小写、无声调、无空格，如"明基"得"mingji"，"Sony"得"sony"；null得""
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        // Latin-ASCII removes tone marks. Removing spaces and lowercasing then join the
        // per-character syllables into one key.
        return transliterator.transliterate(chs).replace(" ", "").toLowerCase();
    }
}
