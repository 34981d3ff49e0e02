/*
 * Receives the picker's province, city and optional district, and saves only the province and city
 * through ProfileFragment.updateResidence.
 */
package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.data.District

class ResidenceSelectCallback(private val fragment: ProfileFragment) :
        (District, District, District?) -> Unit {

    override fun invoke(province: District, city: District, district: District?) {
        ProfileFragment.updateResidence(fragment, province, city)
    }

}
