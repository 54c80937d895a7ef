// Stand-in for the search-dialog library's model base (not served by any registry), written from this project's callers.
package com.webfreaksolution.searchdialog

/** Base of the models listed in a SearchDialog; each subclass's toString() is the text shown and searched. */
open class SearchableModel
