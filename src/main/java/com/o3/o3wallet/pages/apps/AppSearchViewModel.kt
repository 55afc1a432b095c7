/*
 * Holds the app search state: the current key, hot apps, results and history, each exposed as
 * read-only LiveData. Both loaders run in launchOnUI and turn an O3Result into Pair(data, null) on
 * success or Pair(null, errorCode) on error, so observers must check the second value first.
 * setSearchKey should come before loadResults, because the loader reads searchKey rather than
 * taking the key as an argument.
 */
package com.o3.o3wallet.pages.apps

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.api.repository.HomeRepository
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.AppItem
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.models.SearchHistory
import com.o3.o3wallet.states.SearchHistoryState

class AppSearchViewModel(private val repository: HomeRepository) : BaseViewModel() {

    data class UiModel(val searchKey: String = "")

    private val uiModels = MutableLiveData<UiModel>()
    private val hotApps = MutableLiveData<Pair<ArrayList<AppItem>?, Int?>>()
    private var searchHistory = MutableLiveData<ArrayList<SearchHistory>>()
    private val searchResult = MutableLiveData<Pair<ArrayList<AppItem>?, Int?>>()

    /**
     * Kept as a plain field beside uiModels so loadResults and getSearchKey can read it directly.
     * It starts empty.
     */
    private var searchKey: String = ""

    fun getSearchHistory(): LiveData<ArrayList<SearchHistory>> = searchHistory

    fun loadHotApps(force: Boolean = false) {
        launchOnUI {
            when (val result = repository.getAppHot(force)) {
                is O3Result.Success -> {
                    hotApps.value = Pair(result.data, null)
                }
                is O3Result.Error -> hotApps.value = Pair(null, result.errorCode)
            }
        }
    }

    fun getHotApps(): LiveData<Pair<ArrayList<AppItem>?, Int?>> = hotApps

    fun loadResults(force: Boolean = false) {
        launchOnUI {
            // searchKey is read when this block runs, so a key set after the call but before the
            // block starts is the one searched.
            when (val result = repository.getSearchAppResult(searchKey, force)) {
                is O3Result.Success -> {
                    searchResult.value = Pair(result.data, null)
                }
                is O3Result.Error -> searchResult.value = Pair(null, result.errorCode)
            }
        }
    }

    fun getSearchKey(): String {
        return searchKey
    }

    fun getSearchResult(): LiveData<Pair<ArrayList<AppItem>?, Int?>> = searchResult

    fun getUiModels(): LiveData<UiModel> = uiModels

    fun initHistory() {
        SearchHistoryState.loadSearchHistory(BaseApplication.CONTEXT) {
            // The loaded history arrives through a callback and replaces the whole list.
            searchHistory.value = it
        }
    }

    fun setSearchKey(key: String) {
        searchKey = key
        // Only tells observers about the new key. It does not start a search.
        uiModels.value = UiModel(key)
    }
}
