package com.mirotro.academy.model.pojo;

/** A comment shown on the book detail page (BookDetailBean's comment row). */
public class CommentContext {
}
