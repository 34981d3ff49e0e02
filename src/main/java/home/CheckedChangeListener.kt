package home

import android.widget.RadioGroup
import com.brivavo.boarstar.activity.user.StoryFragment
import com.brivavo.boarstar.activity.user.UserHostActivity

/** The publish / other radio tabs of a user's stories: the checked button picks the page shown. */
class CheckedChangeListener private constructor(private val showTab: (Int) -> Unit) :
    RadioGroup.OnCheckedChangeListener {

    constructor(fragment: StoryFragment) : this(fragment::showTab)

    constructor(activity: UserHostActivity) : this(activity::showTab)

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) = showTab(checkedId)
}
