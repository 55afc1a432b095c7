/*
 * Loads the discover-page app data from HomeRepository on an IO thread and publishes it to
 * observers through one LiveData of AppsModel snapshots. A successful load caches the data and
 * builds the category list, leaving out types whose name starts with "Recommend" in any case. It
 * then emits one snapshot with the banners, recommended apps and categories, followed by one
 * snapshot per category holding that category's app list. A failed load emits a snapshot with
 * empty lists. getApps later reads the cached data by type name.
 */
package com.o3.o3wallet.pages.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.api.repository.HomeRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.AppItem
import com.o3.o3wallet.models.AppType
import com.o3.o3wallet.models.Banner
import com.o3.o3wallet.models.DiscoverAppData
import com.o3.o3wallet.models.O3Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppsViewModel(private val homeRepository: HomeRepository) : BaseViewModel() {
    var banners: ArrayList<Banner> = ArrayList()
    var appTypes: ArrayList<AppType> = ArrayList()
    var discoverAppData = DiscoverAppData()
    /**
     * Snapshots are partial: the summary carries banners and types with appType left at -1, while
     * per-category ones carry only appList and appType, so observers must tell them apart by which
     * fields are set.
     */
    data class AppsModel(
        var isRefresh: Boolean? = null,
        var isSuccess: Boolean? = null,
        var errorCode: Int? = null,
        val banners: ArrayList<Banner>? = null,
        val appsRecommend: ArrayList<AppItem>? = null,
        val appTypes: ArrayList<AppType>? = null,
        val appList: ArrayList<AppItem>? = null,
        val appType: Int? = -1
    )
    private val appsModel = MutableLiveData<AppsModel>()
    val appsLiveData: LiveData<AppsModel>
        get() { return appsModel }
    fun getAppData(force: Boolean = false) = launchOnUI {
        withContext(Dispatchers.IO){homeRepository.getDiscoverAppData(force)}.let{result->
            if(result is O3Result.Success){
                discoverAppData = result.data
                val newAppTypes = ArrayList<AppType>()
                // Ids keep the index in dapp_type, so types ["Recommend","DeFi","Games"] give ids
                // 1 and 2, not 0 and 1.
                for((index, type) in result.data.dapp_type.withIndex()){
                    if(type.startsWith("Recommend", true).not()){
                        newAppTypes.add(AppType(index, type))
                    }
                }
                appTypes = newAppTypes
                appsModel.setValue(AppsModel(
                    isRefresh = force,
                    isSuccess = true,
                    banners = result.data.banners,
                    appsRecommend = result.data.dapps["Recommend"],
                    appTypes = newAppTypes
                ))
                // Publish the app list of every type that has one
                for (type in newAppTypes) {
                    for (item in result.data.dapps){
                        if(type.name == item.key){
                            // setValue hands each snapshot to active observers at once, one per
                            // category in newAppTypes order.
                            appsModel.setValue(AppsModel(
                                appList =  item.value,
                                appType = type.id
                            ))
                        }
                    }
                }
            }else{
                appsModel.setValue(AppsModel(
                    isRefresh = force,
                    isSuccess = false,
                    banners = ArrayList(),
                    appsRecommend = ArrayList(),
                    appTypes = ArrayList()
                ))
            }
        }
    }

    /**
     * Returns the cached list itself, or an empty list when the type is absent or nothing has
     * loaded yet.
     */
    fun getApps(typeName: String): ArrayList<AppItem> {
        return if(discoverAppData.dapps.containsKey(typeName)){
            discoverAppData.dapps[typeName]!!
        }else{
            ArrayList()
        }
    }
}
