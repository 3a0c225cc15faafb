package com.evbetor.app.widget

/** Listener FolderTextView.setFoldListener accepts; the view keeps no listener and calls none. */
interface FoldListener
