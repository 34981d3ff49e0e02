/*
 * Club stage list that passes the fixed type code 2 to every clubStages load.
 */
package app.club

class UpcomingStagesFragment : StagesListFragment() {
  override val type: Int
    get() = 2
}
