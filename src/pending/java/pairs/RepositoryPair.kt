/*
 * Bundles a Repository with a DataSource as a single value.
 */
package pairs

import repository.DataSource
import repository.Repository

class RepositoryPair(val repository: Repository, val dataSource: DataSource)
