/*
 * Shows the user's stored wallets for BTC, ETH, DOT, NEO, ONT, HECO and BSC, lets the user filter
 * them by chain, drag them into a new order, pick the active wallet, or start a create or import
 * flow. initList reads every chain's table on a background dispatcher, builds one list grouped by
 * chain, and hands it to the adapter on the main thread. The filter icons in chainTypeMap call
 * initList and updateChainFilterSelection together, and initList records the filter in
 * currentType, which addWallet reads later. A finished drag passes the chain's new order to
 * swapDbPosition, which rewrites updateAt, the field initList sorts on. Tapping a row saves the
 * choice to AppPreferences, broadcasts it and closes the screen.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.WalletAdapter
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.broadcasts.WalletChangeBroadCast
import com.o3.o3wallet.components.DialogWalletType
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.ActivityWalletManageBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.WalletItem
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletManageActivity : BaseActivity<ActivityWalletManageBinding>() {

    private val walletAdapter: WalletAdapter by lazy { WalletAdapter() }

    /**
     * Created lazily on first use, in initView, so the activity context is ready when it is built.
     */
    private val mLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Replaced as a whole on the main thread each time initList finishes, so it always holds the
     * last applied load.
     */
    private var walletList = ArrayList<WalletItem>()

    // "" all, others as shown in ChainEnum
    private var currentType = ""

    /**
     * Holds the load currently running, so a new filter choice can cancel a slower earlier load.
     */
    private var loadJob: Job? = null

    /**
     * Maps each filter icon to the chain name passed to initList. The empty string means all
     * chains, matching the meaning of currentType.
     */
    private val chainTypeMap: Map<ImageView, String> by lazy {
        mapOf(
            binding.setting1 to "",
            binding.setting3 to ChainEnum.BTC.name,
            binding.setting5 to ChainEnum.ETH.name,
            binding.setting7 to ChainEnum.NEO.name,
            binding.setting8 to ChainEnum.ONT.name,
            binding.setting4 to ChainEnum.DOT.name,
            binding.setting6 to ChainEnum.HECO.name,
            binding.setting2 to ChainEnum.BSC.name,
        )
    }

    override fun initView() {
        // The drag helper is attached here, before the first load, so drag rules are active as
        // soon as rows appear.
        setupDragAndSwipe()
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = walletAdapter
        val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_add_wallet, null)
        emptyView.setOnClickListener { addWallet() }
        walletAdapter.setEmptyView(emptyView)
        // Hidden at first so the add-wallet prompt does not show while the first load is still
        // running. initList shows it again only if the loaded list is empty.
        walletAdapter.emptyLayout?.visibility = View.GONE
        // Highlights the "all chains" icon to match the initList("") call below.
        binding.setting1.isSelected = true
        initList("")
        setListeners()
    }

    /**
     * The dialog result 0 starts the create flow and 1 starts the import flow. Any other value
     * does nothing.
     */
    private fun addWallet() {
        DialogUtils.showAddWalletDialog(this) {
            when (it) {
                0 -> {
                    // With a chain filter active, that chain is used directly. With "all"
                    // selected, the user must first pick a chain in DialogWalletType.
                    if (currentType.isNotEmpty())
                        openCreateWalletPage(currentType)
                    else
                        DialogWalletType.show(supportFragmentManager, 0) { type ->
                            if (type.isNotEmpty())
                                openCreateWalletPage(type)
                        }
                }
                1 -> {
                    if (currentType.isNotEmpty())
                        openImportWalletPage(currentType)
                    else
                        DialogWalletType.show(supportFragmentManager, 1) { type ->
                            if (type.isNotEmpty())
                                openImportWalletPage(type)
                        }
                }
            }
        }
    }

    private fun openCreateWalletPage(type: String) {
        // The comparison ignores case, so "eth" and "ETH" both match. ETH, BSC, HECO, BTC and DOT
        // all share EthWalletCreateActivity under the "chainType" extra. Every other type, NEO and
        // ONT included, goes to WalletCreateActivity under "walletType".
        if (type.toUpperCase() == ChainEnum.ETH.name || type.toUpperCase() == ChainEnum.BSC.name || type.toUpperCase() == ChainEnum.HECO.name || type.toUpperCase() == ChainEnum.BTC.name || type.toUpperCase() == ChainEnum.DOT.name) {
            Intent(this, EthWalletCreateActivity::class.java).apply {
                putExtra("chainType", type.toUpperCase())
            }.let { startActivity(it) }
        } else {
            Intent(this, WalletCreateActivity::class.java).apply {
                putExtra("walletType", type.toUpperCase())
            }.let { startActivity(it) }
        }
    }

    private fun openImportWalletPage(type: String) {
        // BTC import gets no extra. ETH, BSC and HECO share one page. NEO and ONT share another.
        // DOT has its own. A type matching none of these starts nothing.
        if (type.toUpperCase() == ChainEnum.BTC.name) {
            Intent(this, BtcWalletImportActivity::class.java).let { startActivity(it) }
        } else if (type.toUpperCase() == ChainEnum.ETH.name || type.toUpperCase() == ChainEnum.BSC.name || type.toUpperCase() == ChainEnum.HECO.name) {
            Intent(this, EthWalletImportActivity::class.java).apply {
                putExtra("chainType", type.toUpperCase())
            }.let { startActivity(it) }
        } else if (type.toUpperCase() == ChainEnum.NEO.name || type.toUpperCase() == ChainEnum.ONT.name) {
            Intent(this, WalletImportActivity::class.java).apply {
                putExtra("walletType", type.toUpperCase())
            }.let { startActivity(it) }
        } else if (type.toUpperCase() == ChainEnum.DOT.name) {
            Intent(this, DotWalletImportActivity::class.java).apply {
                putExtra("walletType", type.toUpperCase())
            }.let { startActivity(it) }
        }
    }

    /**
     * Stores the on-screen order as updateAt = now in seconds + index. initList sorts by updateAt,
     * so the order survives a reload. For example, at now = 1000, three wallets get 1000, 1001 and
     * 1002. Only the adapter entries of this chain are passed in, and rows are matched by address. List
     * entries with no row in this chain's table are skipped.
     */
    private fun swapDbPosition(list: List<WalletItem>, chain: String) = lifecycleScope.launch(Dispatchers.IO) {
        val db = O3Database.getInstance(applicationContext)
        // Each branch uses the DAO for that chain. NEO and ONT both go through transactionDao with
        // their own query. A chain name outside these seven writes nothing.
        when (chain) {
            ChainEnum.BTC.name -> {
                // Reads all rows once, then looks up each on-screen item by address. If the
                // database is null, the safe calls make the whole branch a no-op.
                val currentList = db?.btcWalletDao?.getAll()
                list.forEachIndexed { index, walletItem ->
                    currentList?.firstOrNull { it.address == walletItem.address }?.let {
                        it.updateAt = System.currentTimeMillis() / 1000 + index
                        db?.btcWalletDao?.insert(it)
                    }
                }
            }
            ChainEnum.ETH.name -> {
                val currentList = db?.ethWalletDao?.getAllWallets()
                list.forEachIndexed { index, walletItem ->
                    currentList?.firstOrNull { it.address == walletItem.address }?.let {
                        it.updateAt = System.currentTimeMillis() / 1000 + index
                        db?.ethWalletDao?.insert(it)
                    }
                }
            }
            ChainEnum.NEO.name -> {
                val currentList = db?.transactionDao?.getNeoWallets()
                list.forEachIndexed { index, walletItem ->
                    currentList?.firstOrNull { it.address == walletItem.address }?.let {
                        it.updateAt = System.currentTimeMillis() / 1000 + index
                        db?.transactionDao?.insert(it)
                    }
                }
            }
            ChainEnum.ONT.name -> {
                val currentList = db?.transactionDao?.getOntWallets()
                list.forEachIndexed { index, walletItem ->
                    currentList?.firstOrNull { it.address == walletItem.address }?.let {
                        it.updateAt = System.currentTimeMillis() / 1000 + index
                        db?.transactionDao?.insert(it)
                    }
                }
            }
            ChainEnum.DOT.name -> {
                val currentList = db?.dotWalletDao?.getAllWallets()
                list.forEachIndexed { index, walletItem ->
                    currentList?.firstOrNull { it.address == walletItem.address }?.let {
                        it.updateAt = System.currentTimeMillis() / 1000 + index
                        db?.dotWalletDao?.insert(it)
                    }
                }
            }
            ChainEnum.HECO.name -> {
                val currentList = db?.accountDao?.getAll()
                list.forEachIndexed { index, walletItem ->
                    currentList?.firstOrNull { it.address == walletItem.address }?.let {
                        it.updateAt = System.currentTimeMillis() / 1000 + index
                        db?.accountDao?.insert(it)
                    }
                }
            }
            ChainEnum.BSC.name -> {
                val currentList = db?.walletDao?.getAll()
                list.forEachIndexed { index, walletItem ->
                    currentList?.firstOrNull { it.address == walletItem.address }?.let {
                        it.updateAt = System.currentTimeMillis() / 1000 + index
                        db?.walletDao?.insert(it)
                    }
                }
            }
        }
    }

    /**
     * currentType is set before the load starts, so addWallet uses the new filter even while the
     * load is still running.
     */
    private fun initList(type: String) {
        currentType = type
        // Cancelling matters because withContext checks for cancellation on entry. A cancelled
        // load therefore never reaches the main-thread block that would overwrite the newer
        // filter's list.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.Default) {
            val db = O3Database.getInstance(this@WalletManageActivity)
            // Only the NEO/ONT query depends on the filter. Any other type, the empty "all" filter
            // included, uses transactionDao.getAll. Every other chain's table is read whatever the
            // filter is.
            val allNeorAndOntWallets = when (type) {
                ChainEnum.NEO.name -> {
                    db?.transactionDao?.getNeoWallets()
                }
                ChainEnum.ONT.name -> {
                    db?.transactionDao?.getOntWallets()
                }
                else -> {
                    db?.transactionDao?.getAll()
                }
            }
            val allEthWallets = db?.ethWalletDao?.getAllWallets()
            val allBtcWallets = db?.btcWalletDao?.getAll()
            val allDotWallets = db?.dotWalletDao?.getAllWallets()
            val allHecoWallets = db?.accountDao?.getAll()
            val allBscWallets = db?.walletDao?.getAll()
            // This local list shadows the walletList field. It is assigned to the field only on
            // the main thread below.
            val walletList = ArrayList<WalletItem>()
            // Chains are appended in a fixed order: BTC, ETH, DOT, NEO/ONT, HECO, BSC. Each chain
            // forms one block sorted by updateAt, oldest first. Rows with a negative
            // registerStatus are left out.
            if (type == ChainEnum.BTC.name || type.isEmpty()) {
                allBtcWallets?.filter { it.registerStatus >= 0 }?.map {
                    WalletItem(
                        it.name,
                        it.address,
                        it.tag,
                        it.updateAt,
                        it.tag
                    )
                }?.sortedBy { it.updateAt }?.let { walletList.addAll(it) }
            }
            if (type == ChainEnum.ETH.name || type.isEmpty()) {
                allEthWallets?.filter { it.registerStatus >= 0 }?.map { WalletItem(it.name, it.address, it.tag, it.updateAt, it.tag) }?.sortedBy { it.updateAt }?.let {
                    walletList.addAll(it)
                }
            }
            if (type == ChainEnum.DOT.name || type.isEmpty()) {
                allDotWallets?.filter { it.registerStatus >= 0 }?.map { WalletItem(it.name, it.address, it.tag, it.updateAt, it.tag) }?.sortedBy { it.updateAt }?.let {
                    walletList.addAll(it)
                }
            }
            // Both the NEO and ONT filters take this branch. The query chosen above has already
            // narrowed the rows to one chain.
            if ((type == ChainEnum.NEO.name || type == ChainEnum.ONT.name) || type.isEmpty()) {
                allNeorAndOntWallets?.filter { it.registerStatus >= 0 }?.map {
                    WalletItem(
                        it.name,
                        it.address,
                        it.tag,
                        it.updateAt,
                        it.tag
                    )
                }?.sortedBy { it.updateAt }?.let { walletList.addAll(it) }
            }
            if (type == ChainEnum.HECO.name || type.isEmpty()) {
                allHecoWallets?.filter { it.registerStatus >= 0 }?.map {
                    WalletItem(
                        it.name,
                        it.address,
                        it.tag,
                        it.updateAt,
                        it.tag
                    )
                }?.sortedBy { it.updateAt }?.let { walletList.addAll(it) }
            }
            if (type == ChainEnum.BSC.name || type.isEmpty()) {
                allBscWallets?.filter { it.registerStatus >= 0 }?.map {
                    WalletItem(
                        it.name,
                        it.address,
                        it.tag,
                        it.updateAt,
                        it.tag
                    )
                }?.sortedBy { it.updateAt }?.let { walletList.addAll(it) }
            }
            // The adapter uses the saved chain and address to mark the active wallet when it binds
            // rows.
            val pref = AppPreferences
            walletAdapter.currentChain = pref.walletType
            walletAdapter.currentAddress = pref.chosenAddress
            // Adapter data and view visibility are changed only on the main thread.
            withContext(Dispatchers.Main) {
                this@WalletManageActivity.walletList = walletList
                walletAdapter.setNewInstance(walletList)
                // An empty result, such as a chain with no wallets, shows the tap-to-add view set
                // up in initView.
                if (walletList.size == 0) {
                    walletAdapter.emptyLayout?.visibility = View.VISIBLE
                } else {
                    walletAdapter.emptyLayout?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * For any known chain name exactly one icon is selected. A name matching no icon leaves all of
     * them cleared.
     */
    private fun updateChainFilterSelection(chain: String) {
        binding.setting1.isSelected = chain == ""
        binding.setting3.isSelected = chain == ChainEnum.BTC.name
        binding.setting5.isSelected = chain == ChainEnum.ETH.name
        binding.setting7.isSelected = chain == ChainEnum.NEO.name
        binding.setting8.isSelected = chain == ChainEnum.ONT.name
        binding.setting4.isSelected = chain == ChainEnum.DOT.name
        binding.setting6.isSelected = chain == ChainEnum.HECO.name
        binding.setting2.isSelected = chain == ChainEnum.BSC.name
    }

    private fun setupDragAndSwipe() {
        val draggableModule = BaseDraggableModule(walletAdapter)
        // Only vertical drag is allowed, so rows can be reordered but not swiped away.
        draggableModule.isSwipeEnabled = false
        draggableModule.isDragEnabled = true
        draggableModule.itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
            }

            // pos is the row's final position. Its chain selects the rows to persist, taken in
            // display order. Example: with rows [BTC a, ETH b, ETH c], dragging c above b gives
            // the ETH list [c, b], so c is saved with now + 0 and b with now + 1.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                val chain = walletAdapter.data[pos].chain
                swapDbPosition(walletAdapter.data.filter { it.chain == chain }, chain)
            }
        })
        // items may only be reordered within the same chain
        ItemTouchHelper(object : DragAndSwipeCallback(draggableModule) {
            // Returning false rejects the move. Because initList groups each chain into one block,
            // a row can only move inside its own block, and the per-chain list saved on drop stays
            // complete.
            override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromItem = walletAdapter.data[source.adapterPosition]
                val toItem = walletAdapter.data[target.adapterPosition]
                return if (fromItem.chain != toItem.chain) false else super.onMove(
                    recyclerView,
                    source,
                    target
                )
            }
        }).attachToRecyclerView(binding.recyclerView)
    }

    private fun setListeners() {
        binding.settings.setOnClickListener {
            addWallet()
        }
        // Each icon reloads the list and updates the highlight with the same chain value, so the
        // list and the icon state stay in sync.
        chainTypeMap.forEach { entry ->
            entry.key.setOnClickListener {
                initList(entry.value)
                updateChainFilterSelection(entry.value)
            }
        }

        walletAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as WalletItem
            // Tapping the wallet that is already active saves nothing and sends no broadcast, but
            // the screen still closes.
            if (item.address == walletAdapter.currentAddress && item.tag == walletAdapter.currentChain) {

            } else {
                walletAdapter.currentAddress = item.address
                walletAdapter.currentChain = item.tag
                // The address and chain are stored in AppPreferences before the broadcast, so
                // listeners see the same choice.
                AppPreferences.apply {
                    chosenAddress = item.address
                    walletType = item.tag
                    walletAdapter.notifyDataSetChanged()
                    WalletChangeBroadCast.broadcastWalletChange(
                        this@WalletManageActivity, item.address, item.tag
                    )
                    // For a BTC wallet, the chosen child address is also reset to the wallet's own
                    // address.
                    if (item.tag == ChainEnum.BTC.name) {
                        btcChosenChildAddress = item.address
                    }
                }
            }
            // Runs on both paths, so any tap on a row ends the screen.
            finish()
        }
    }

}
