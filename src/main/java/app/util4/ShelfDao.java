package app.util4;

import app.model2.BookEntity;

/**
 * Subclasses decide how a BookEntity is fetched by id and how one is stored.
 */
public abstract class ShelfDao {
    public abstract BookEntity get(int id);

    public abstract void save(BookEntity book);
}
