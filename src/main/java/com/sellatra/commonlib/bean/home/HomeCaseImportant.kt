/*
 * Declares an item type that adds no members to HomeData.Case.ItemData.
 */
package com.sellatra.commonlib.bean.home

import com.sellatra.commonlib.base.mvvm.bean.HomeData

class HomeCaseImportant : HomeData.Case.ItemData()
