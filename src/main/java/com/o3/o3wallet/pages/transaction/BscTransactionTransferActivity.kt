package com.o3.o3wallet.pages.transaction

import com.o3.o3wallet.models.ChainEnum

/** The EVM transfer fixed on BSC, as the BSC screens start it (with a "contract" extra at most). */
class BscTransactionTransferActivity : EthTransactionTransferActivity() {
    override fun initView() {
        intent.putExtra("chainType", ChainEnum.BSC.name)
        super.initView()
    }
}
