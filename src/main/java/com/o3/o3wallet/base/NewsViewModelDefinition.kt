package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.NewsRepository
import com.o3.o3wallet.pages.main.NewsViewModel

import org.koin.core.c.a
import org.koin.core.scope.Scope

/**
 * Only NewsRepository is needed, and the definition parameters are ignored.
 */
object NewsViewModelDefinition {
    val definition: Scope.(a) -> NewsViewModel = { _ ->
        NewsViewModel(get<NewsRepository>())
    }
}
