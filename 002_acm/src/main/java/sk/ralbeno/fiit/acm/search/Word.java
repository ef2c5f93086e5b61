package sk.ralbeno.fiit.acm.search;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * One word of a search pattern.
 */
class Word {

    //words too common to search for (english and slovak), and the empty word
    private static final Set<String> STOP_WORDS = new HashSet<String>(Arrays.asList(
            "", "a", "an", "and", "are", "as", "at", "be", "by", "for", "from", "in", "into", "is", "it",
            "of", "on", "or", "that", "the", "to", "with",
            "aj", "ale", "alebo", "ako", "do", "i", "je", "k", "ku", "na", "o", "od", "po", "pre",
            "pri", "s", "sa", "so", "su", "v", "vo", "z", "za", "zo"));

    private String word;

    Word(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }

    public boolean isStopWord() {
        // Lowercased before the lookup, so "The" and "AND" count as stop words. The empty word is
        // in the set, so blank tokens count as stop words too.
        return STOP_WORDS.contains(word.toLowerCase());
    }
}
