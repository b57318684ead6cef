/*
 * Pairs a text content string with a long timestamp.
 */
package app.model;

public class TimedText {
    public long timestamp;

    public String content;
}
