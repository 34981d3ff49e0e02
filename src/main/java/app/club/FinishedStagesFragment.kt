/*
 * Club stage list that passes the fixed type code 4 to every clubStages load.
 */
package app.club

class FinishedStagesFragment : StagesListFragment() {
  override val type: Int
    get() = 4
}
