/*
 * Refreshable performance list that asks actorStages for list type 4.
 */
package app.stage

class ParticipantListFragment : BaseRefreshListFragment() {

    override fun getListType(): Int {
        return 4
    }
}
