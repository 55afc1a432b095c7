/*
 * Fetches news pages from NewsRepository inside viewModelScope and publishes each outcome as a
 * UiModel on news. Observers get a read-only LiveData, while the mutable holder stays private.
 */
package com.o3.o3wallet.pages.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.o3.o3wallet.api.repository.NewsRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.NewItem
import com.o3.o3wallet.models.O3Result
import kotlinx.coroutines.launch

class NewsViewModel(
    private val newsRepository: NewsRepository,
) : BaseViewModel() {

    private val newsLiveData = MutableLiveData<UiModel<ArrayList<NewItem>>>()
    val news: LiveData<UiModel<ArrayList<NewItem>>>
        get() = newsLiveData

    /**
     * A since id of 0 means the first page, and any other value marks the result as load-more; for
     * example, sinceId 42 gives isLoadMore true. An error publishes an empty list with isSuccess
     * false, so the view can still end its spinners. Any other result type publishes nothing.
     */
    fun getNewsList(sinceId: Long = 0, force:Boolean = false) {
        viewModelScope.launch {
            when (val res = newsRepository.getNews(sinceId, force)) {
                is O3Result.Success -> {
                    val isLoadMore = sinceId != 0L
                    newsLiveData.value = UiModel(isRefresh = force,  isLoadMore = isLoadMore, isSuccess = true, data = res.data)
                }
                is O3Result.Error -> {
                    val isLoadMore = sinceId != 0L
                    newsLiveData.value = UiModel(isRefresh = force, isLoadMore = isLoadMore, isSuccess = false, data = arrayListOf())
                }
                else -> {
                }
            }
        }
    }
}
