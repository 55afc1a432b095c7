package com.o3.o3wallet.base

import org.koin.dsl.module

object BaseAppModule {

    // One shared instance of each repository, built by Koin on first lookup and then reused.
    private val repositoryModule = module(moduleDeclaration = RepositoryModuleDefinition)

    /**
     * Built once, so every getModules() call returns the same list and the same module objects.
     */
    private val modules = listOf(ViewModelModule.viewModelModule, repositoryModule)

    fun getModules() = modules
}
