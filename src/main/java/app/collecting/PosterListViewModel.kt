/*
 * Shared state for a paged image list: the images, an empty flag, a page index and size starting
 * at -1, and the colours and resources shown when the list is empty. Subclasses supply loadMore
 * and refresh.
 */
package app.collecting

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.util3.CommentListViewModel
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Image

abstract class PosterListViewModel : ViewModel(), CommentListViewModel<Image> {

    lateinit var lifecycleOwner: LifecycleOwner

    val emptyFlag = ObservableField(false)

    @JvmField
    val images = ObservableArrayList<Image>()

    override val emptyTextRes = ObservableField(R.string.empty_content)

    override val emptyIconRes = ObservableField(R.drawable.ic_empty_content)

    override val emptyTextColor = ObservableField(0)

    override val primaryColor = ObservableField(0)

    override val accentColor = ObservableField(0)

    @JvmField
    val pageIndex = ObservableField(-1)

    @JvmField
    val pageSize = ObservableField(-1)

    /**
     * isEmpty and items are the CommentListViewModel views of emptyFlag and images, so both names
     * reach the same objects.
     */
    override val isEmpty: ObservableField<Boolean>
        get() = emptyFlag

    override val items: ObservableArrayList<Image>
        get() = images

    fun getImages(): ObservableArrayList<Image> {
        return images
    }

    fun getPageIndex(): ObservableField<Int> {
        return pageIndex
    }

    fun getPageSize(): ObservableField<Int> {
        return pageSize
    }

    abstract fun loadMore()

    abstract fun refresh()

    val lastImage: Image?
        get() {
        // Null for an empty list, otherwise the last loaded image.
        return if (images.isEmpty()) null else images[images.size - 1]
    }
}
