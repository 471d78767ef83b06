/*
 * Splits a string into one token per code point and pairs each with its pinyin. The pinyin comes
 * from an ICU transliterator that the one shared instance builds lazily.
 */
package app.core;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Turns Chinese characters into pinyin (one token per character) with ICU's Han-Latin
 * transliterator; other characters come back as they are.
 */
public class PinyinConverter {

    private static PinyinConverter instance;

    private Transliterator transliterator;

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    public ArrayList<Token> convert(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        // Steps by code point, not by char, so a character made of a surrogate pair becomes one
        // token; "中a" gives the tokens 中/zhong and a/a.
        for (int i = 0; i < input.length(); ) {
            int codePoint = input.codePointAt(i);
            String source = new String(Character.toChars(codePoint));
            tokens.add(new Token(source, toPinyin(source)));
            i += Character.charCount(codePoint);
        }
        return tokens;
    }

    /**
     * Synchronized because every caller shares the single instance and its lazily created
     * transliterator.
     */
    private synchronized String toPinyin(String source) {
        if (Character.UnicodeScript.of(source.codePointAt(0)) != Character.UnicodeScript.HAN) {
            return source;
        }
        try {
            if (transliterator == null) {
                // Built only when the first Han character arrives; Latin-ASCII strips the tone
                // marks that Han-Latin adds.
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return transliterator.transliterate(source).trim();
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static class Token {
        public String source;
        public String pinyin;

        public Token(String source, String pinyin) {
            this.source = source;
            this.pinyin = pinyin;
        }
    }
}
