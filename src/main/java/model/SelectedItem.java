package model;

/**
 * One row of the torletor bookstore's selected (featured) list, as SelectedAdapter binds it; type
 * tells book rows from other rows, id is the book opened on click.
 */
public class SelectedItem {
    public int id;
    public int type;
    public String coverUrl;
    public String name;
    public String category;
    public int readCount;
    public String intro;
    public int wordCount;
    public int status;
}
