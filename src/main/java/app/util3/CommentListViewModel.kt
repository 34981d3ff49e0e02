package app.util3

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField

/** What a list page's binding reads from a view model that is not a [ListViewModel]. */
interface CommentListViewModel<T> {

    val items: ObservableArrayList<T>

    val isEmpty: ObservableField<Boolean>

    /** String resource of the empty text. */
    val emptyTextRes: ObservableField<Int>

    /** Drawable resource of the empty icon. */
    val emptyIconRes: ObservableField<Int>

    /** Color resource of the empty text; colors of the refresh header (0 for the theme's). */
    val emptyTextColor: ObservableField<Int>

    val primaryColor: ObservableField<Int>

    val accentColor: ObservableField<Int>
}
