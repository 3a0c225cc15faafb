package app.util4;

import app.model2.BookEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses decide how a BookEntity is fetched by id and how one is stored.
 */
public abstract class ShelfDao {
    public abstract BookEntity findById(int id);

    public abstract void insert(BookEntity book);

    /** The stored book with this id, or null. */
    public BookEntity queryLibraryBookId(int bookId) {
        return findById(bookId);
    }

    /** Stores the book over any row with the same id. */
    public void replace(BookEntity book) {
        insert(book);
    }

    /** The stored books among these ids, in the order given; ids without a row are skipped. */
    public List<BookEntity> queryBooks(List<Integer> bookIds) {
        List<BookEntity> books = new ArrayList<>();
        for (Integer id : bookIds) {
            BookEntity book = findById(id);
            if (book != null) {
                books.add(book);
            }
        }
        return books;
    }
}
