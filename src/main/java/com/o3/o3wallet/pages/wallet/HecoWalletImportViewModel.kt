package com.o3.o3wallet.pages.wallet

import com.o3.o3wallet.models.ChainEnum

class HecoWalletImportViewModel : BscWalletImportViewModel(ChainEnum.HECO.name)
