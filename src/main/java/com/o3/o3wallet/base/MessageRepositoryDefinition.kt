/*
 * Koin definition function: each call builds a new MessageRepository and ignores the scope and
 * parameters passed in.
 */
package com.o3.o3wallet.base

import com.o3.o3wallet.api.repository.MessageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageRepositoryDefinition : Function2<Scope, ParametersHolder, MessageRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageRepository = MessageRepository()
}
