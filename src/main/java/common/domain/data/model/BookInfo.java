package common.domain.data.model;

import model.CoverInfo;

/** A recommended book in the recharge success dialog's list: id, title and cover. */
public class BookInfo {
    public int id;
    public String title;
    public CoverInfo cover;
}
