/*
 * Stores app search history as one JSON list under the fixed key "apps_search_history", shared by
 * all addresses. addSearchHistory refreshes the time of an existing key or adds a new entry, then
 * re-sorts newest first. loadSearchHistory hands the stored list to a callback, and
 * clearSearchHistory deletes the key.
 */
package com.o3.o3wallet.states

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.models.SearchHistory
import com.o3.o3wallet.utils.CacheStore

object SearchHistoryState {

    private var gson = Gson()

    class SearchHistoryLoadType : TypeToken<ArrayList<SearchHistory>>()

    class SearchHistoryAddType : TypeToken<ArrayList<SearchHistory>>()

    // Newest search first
    class SearchHistoryTimeComparator : Comparator<SearchHistory> {
        // Arguments are reversed so the larger time, the later search, comes first.
        override fun compare(a: SearchHistory, b:SearchHistory): Int {
            return compareValues(b.time, a.time)
        }
    }

    fun clearSearchHistory(context: Context) {
        CacheStore.getInstance(context).remove("apps_search_history")
    }

    /**
     * Ignores its context argument and reads through BaseApplication.CONTEXT. ok is called
     * synchronously, with an empty list when nothing is stored or parsing fails.
     */
    fun loadSearchHistory(context: Context, ok: (ArrayList<SearchHistory>) -> Unit) {
        val localCacheFactory = CacheStore.getInstance(BaseApplication.CONTEXT)

        val s = localCacheFactory.getString("apps_search_history")
        val maybe = try {
            gson.fromJson<ArrayList<SearchHistory>>(s, SearchHistoryLoadType().type)
        } catch (e: Throwable) {
            null
        }

        ok(maybe ?: arrayListOf())

    }

    fun addSearchHistory(context: Context, key: String) {
        val localCacheFactory = CacheStore.getInstance(BaseApplication.CONTEXT)

        val jsonSearches = localCacheFactory.getString("apps_search_history")
        val searches = try {
            gson.fromJson<ArrayList<SearchHistory>>(jsonSearches, SearchHistoryAddType().type)
        } catch (e: Throwable) {
            null
        }

        // A missing, empty or unparseable list is replaced by a one-entry list, dropping whatever
        // was stored.
        if ((searches ?: arrayListOf()).size <= 0) {
            localCacheFactory.put("apps_search_history", gson.toJson(arrayListOf(SearchHistory(key, System.currentTimeMillis()))))
        } else {
            // Keys match exactly, so a difference in case gives a separate entry. Example: with
            // [a@100, b@50], adding b at 200 sets b's time to 200, and the sort below gives [b,
            // a].
            val previous = searches?.indexOfFirst {
                it.key == key
            }
            if (previous != null && previous >= 0) {
                searches!![previous].time = System.currentTimeMillis()
            } else {
                searches?.add(0, SearchHistory(key, System.currentTimeMillis()))
            }

            if (searches != null && searches.size > 1) {
                searches.sortWith(SearchHistoryTimeComparator())
            }

            localCacheFactory.put("apps_search_history", gson.toJson(searches))
        }

    }
}
