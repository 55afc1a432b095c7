package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.MessageRepository
import com.o3.o3wallet.pages.message.MessageCenterViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessageCenterViewModelDefinition : Function2<Scope, DefinitionParameters, MessageCenterViewModel> {

    /**
     * Parameters are ignored. MessageRepository is resolved from the scope and must be declared
     * there, or resolution fails.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): MessageCenterViewModel {
        return MessageCenterViewModel(
                scope.get<MessageRepository>()
        )
    }
}
