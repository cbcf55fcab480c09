/*
 * Pairs an int position with a text label, built in code by the constructor.
 */
package app.content.model;

public class IndexedLabel {

    public int index;
    public String label;

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
