/*
 * Koin definition that builds MainViewModel from the MessageRepository found in the supplied
 * scope, and ignores the parameters holder.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.MessageRepository
import com.o3.o3wallet.pages.main.MainViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel {
        return MainViewModel(scope.get<MessageRepository>())
    }
}
