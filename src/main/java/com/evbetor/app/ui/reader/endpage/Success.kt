/*
 * Successful end page load result wrapping the loaded EndPageBook.
 */
package com.evbetor.app.ui.reader.endpage

import app.model.EndPageBook

data class Success(val data: EndPageBook) : EndPageBase()
