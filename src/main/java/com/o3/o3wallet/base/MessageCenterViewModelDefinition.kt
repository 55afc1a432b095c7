/*
 * Koin definition wiring MessageCenterViewModel to the MessageRepository available in the
 * resolving scope, with parameters ignored.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.MessageRepository
import com.o3.o3wallet.pages.message.MessageCenterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageCenterViewModelDefinition : Function2<Scope, ParametersHolder, MessageCenterViewModel> {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MessageCenterViewModel {
        // If no MessageRepository is registered, Koin's get throws here and the view model is
        // never built.
        return MessageCenterViewModel(
                scope.get<MessageRepository>()
        )
    }
}
