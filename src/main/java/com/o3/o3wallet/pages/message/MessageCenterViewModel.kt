/*
 * Fetches message pages and unread counts and emits each result as a new MessageUiState, leaving
 * null every field the event does not concern. Observers tell events apart by which fields are
 * set, so list, read-all and count events must each be checked on their own.
 */
package com.o3.o3wallet.pages.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.api.repository.MessageRepository
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.Msg
import com.o3.o3wallet.models.O3Result

/**
 * Shared by MessageCenterActivity and its two tabs (type 0 transaction, 1 system messages).
 */
class MessageCenterViewModel(private val messageRepository: MessageRepository) : BaseViewModel() {
    /**
     * One stream serves the activity and both tabs, and each new value replaces the previous one.
     */
    private val model = MutableLiveData<MessageUiState>()

    data class MessageUiState(
        val isRefresh: Boolean? = null,
        val isLoadMore: Boolean? = null,
        val isSuccess: Boolean? = null,
        val noMoreData: Boolean? = null,
        val transactionMessageList: ArrayList<Msg>? = null,
        val systemMessageList: ArrayList<Msg>? = null,
        val isReadAll: Boolean? = null,
        val type: Int? = null,
        val transactionUnread: Long? = null,
        val systemUnread: Long? = null
    )

    fun getModel(): LiveData<MessageUiState> = model

    fun fetchTransactionMessageList(reset: Boolean = false, offset: Long = 0L) {
        launchOnUI {
            val result = messageRepository.getMessageTransactionList(reset, offset)
            val list = (result as? O3Result.Success)?.data
            // isRefresh is true only for a reset first page, and isLoadMore whenever offset is
            // non-zero. A page of fewer than 15 rows sets noMoreData, so 8 rows means no more
            // pages. A failed request gives isSuccess false and a null list.
            model.value = MessageUiState(reset && offset == 0L, offset != 0L, list != null,
                list != null && list.size < 15, transactionMessageList = list)
        }
    }

    fun fetchSystemMessageList(reset: Boolean = false, offset: Long = 0L) {
        launchOnUI {
            val result = messageRepository.getMessageSystemList(reset, offset)
            val list = (result as? O3Result.Success)?.data
            // Same flags as the transaction list, but for the system tab.
            model.value = MessageUiState(reset && offset == 0L, offset != 0L, list != null,
                list != null && list.size < 15, systemMessageList = list)
        }
    }

    /** Marks message [id] of tab [type] read at the server; a null id marks the whole tab read. */
    fun readMessage(id: Long? = null, type: Int) {
        launchOnUI {
            // type 0 targets transaction messages. Any other value targets system messages.
            val result = if (type == 0) messageRepository.readTransactionMessage(id)
            else messageRepository.readSystemMessage(id)
            // On failure no event is sent and the counts are not reloaded.
            if (result !is O3Result.Success) return@launchOnUI
            // Only a whole-tab read emits isReadAll. Reading a single message only refreshes the
            // counts.
            if (id == null) model.value = MessageUiState(isReadAll = true, type = type)
            loadUnReadCount()
        }
    }

    fun loadUnReadCount() {
        launchOnUI {
            val transaction = messageRepository.getMessageTransactionUnread()
            val system = messageRepository.getMessageSystemUnread()
            // A failed count stays null, which observers skip, so that tab keeps its previous
            // title.
            model.value = MessageUiState(
                transactionUnread = (transaction as? O3Result.Success)?.data?.count,
                systemUnread = (system as? O3Result.Success)?.data?.count
            )
        }
    }
}
