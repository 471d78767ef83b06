package core;

/**
 * A size with a line of text describing it, shown under a junk category.
 */
public class SizeDetail {

    public final String text;
    public final long size;

    public SizeDetail(String text, long size) {
        this.text = text;
        this.size = size;
    }
}
