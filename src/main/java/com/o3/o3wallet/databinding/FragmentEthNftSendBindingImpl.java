/*
 * Keeps the NFT send screen's views in step with an ETHNftViewModel. Five observable string fields
 * and the selected NFT are read into text views, an image and an alpha value, and user edits to
 * four text views are written back into their fields. Every change lands in one long, mDirtyFlags,
 * whose bits are set by setViewModel, invalidateAll and the handlers reached through
 * onFieldChange. requestRebind then leads to executeBindings, which snapshots and clears the bits,
 * refreshes only the views whose masks they hit, and re-registers each field in slots 0 to 4 so
 * that later changes reach onFieldChange.
 */
package com.o3.o3wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.o3.o3wallet.R;

public class FragmentEthNftSendBindingImpl extends FragmentEthNftSendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id here gets a fixed slot index that the private constructor later reads back from
        // the bindings array; for example, R.id.sendButton lands in bindings[18] and is cast to
        // TextView there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dataBackLayout, 9);
        sViewsWithIds.put(R.id.dataIconText, 10);
        sViewsWithIds.put(R.id.downIconImage, 11);
        sViewsWithIds.put(R.id.feeBackLayout, 12);
        sViewsWithIds.put(R.id.feeDetailIconImage, 13);
        sViewsWithIds.put(R.id.feeIconText, 14);
        sViewsWithIds.put(R.id.feeRechargeLayout, 15);
        sViewsWithIds.put(R.id.contactButton, 16);
        sViewsWithIds.put(R.id.feeButton, 17);
        sViewsWithIds.put(R.id.sendButton, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers

        private androidx.databinding.InverseBindingListener targetTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            // Runs when the text in targetText changes: the current text is copied into
            // viewModel.targetField. If the view model or the field is null, the edit is not
            // stored anywhere.
            @Override
            public void onChange() {
                // Inverse of viewModel.targetField.get()
                //         is viewModel.getTargetField().set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(targetText);
                // localize variables for thread safety
                // viewModel
                com.o3.o3wallet.pages.nft.ETHNftViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.targetField
                androidx.databinding.ObservableField<java.lang.String> viewModelTargetField = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelTargetField = viewModel.getTargetField();

                    boolean viewModelTargetFieldJavaLangObjectNull = false;

                    viewModelTargetFieldJavaLangObjectNull = (viewModelTargetField) != (null);
                    if (viewModelTargetFieldJavaLangObjectNull) {




                        // Setting the field notifies onFieldChange with slot 0, which marks bit
                        // 0x1 and schedules a rebind. That rebind writes the same text back to
                        // targetText, and the adapter's setText skips text that is unchanged, so
                        // the edit does not loop.
                        viewModelTargetField.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        /**
         * Same write-back as the targetText listener, copying gasFeeDetailText into
         * viewModel.gasFeeDetailText; the resulting change marks bit 0x4.
         */
        private androidx.databinding.InverseBindingListener gasFeeDetailTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.gasFeeDetailText.get()
                //         is viewModel.getGasFeeDetailText().set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(gasFeeDetailText);
                // localize variables for thread safety
                // viewModel
                com.o3.o3wallet.pages.nft.ETHNftViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.gasFeeDetailText
                androidx.databinding.ObservableField<java.lang.String> viewModelGasFeeDetailText = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGasFeeDetailText = viewModel.getGasFeeDetailText();

                    boolean viewModelGasFeeDetailTextJavaLangObjectNull = false;

                    viewModelGasFeeDetailTextJavaLangObjectNull = (viewModelGasFeeDetailText) != (null);
                    if (viewModelGasFeeDetailTextJavaLangObjectNull) {




                        viewModelGasFeeDetailText.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        /**
         * Same write-back, copying gasFeeFiatText into viewModel.gasFeeFiatText; the resulting
         * change marks bit 0x8.
         */
        private androidx.databinding.InverseBindingListener gasFeeFiatTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.gasFeeFiatText.get()
                //         is viewModel.getGasFeeFiatText().set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(gasFeeFiatText);
                // localize variables for thread safety
                // viewModel
                com.o3.o3wallet.pages.nft.ETHNftViewModel viewModel = mViewModel;
                // viewModel.gasFeeFiatText
                androidx.databinding.ObservableField<java.lang.String> viewModelGasFeeFiatText = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGasFeeFiatText = viewModel.getGasFeeFiatText();

                    boolean viewModelGasFeeFiatTextJavaLangObjectNull = false;

                    viewModelGasFeeFiatTextJavaLangObjectNull = (viewModelGasFeeFiatText) != (null);
                    if (viewModelGasFeeFiatTextJavaLangObjectNull) {




                        viewModelGasFeeFiatText.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        /**
         * Same write-back, copying gasFeeText into viewModel.gasFeeText; the resulting change
         * marks bit 0x2.
         */
        private androidx.databinding.InverseBindingListener gasFeeTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.gasFeeText.get()
                //         is viewModel.getGasFeeText().set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(gasFeeText);
                // localize variables for thread safety
                // viewModel
                com.o3.o3wallet.pages.nft.ETHNftViewModel viewModel = mViewModel;
                // viewModel.gasFeeText
                androidx.databinding.ObservableField<java.lang.String> viewModelGasFeeText = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGasFeeText = viewModel.getGasFeeText();

                    boolean viewModelGasFeeTextJavaLangObjectNull = false;

                    viewModelGasFeeTextJavaLangObjectNull = (viewModelGasFeeText) != (null);
                    if (viewModelGasFeeTextJavaLangObjectNull) {




                        viewModelGasFeeText.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
    // Multiple Dirty Flags
    private long mDirtyFlags = -1L;
    public FragmentEthNftSendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the number of view slots, indices 0 to 18. Slot 0 is the root and slots 1 to 8 are
        // the views with binding expressions. Slots 9 to 18 are found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the views that mapBindings placed into bindings and passes them to the superclass
     * in the order its constructor expects. The 5 is the number of observable slots (0 to 4) that
     * updateRegistration and onFieldChange use.
     */
    private FragmentEthNftSendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // The views that carry binding expressions were located through their tags; those tags are
        // cleared once each view is held in a field.
        this.alphaView.setTag(null);
        this.dataText.setTag(null);
        this.gasFeeDetailText.setTag(null);
        this.gasFeeFiatText.setTag(null);
        this.gasFeeText.setTag(null);
        this.nameText.setTag(null);
        this.nftImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.targetText.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Must come after every view field is assigned, because the executeBindings pass it
        // schedules touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x40, yet every mask tested in executeBindings includes 0x40. The
                // next pass therefore re-reads every value, and it also installs the text
                // watchers, which no other bit does. Assigning rather than OR-ing drops older
                // bits, which 0x40 already covers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, with every bit set, so any nonzero value, including the
            // initial one, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id leaves the binding untouched and returns false. An
        // object of another type under id 2 fails the cast with ClassCastException.
        if (2 == variableId) {
            setViewModel((com.o3.o3wallet.pages.nft.ETHNftViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.o3.o3wallet.pages.nft.ETHNftViewModel ViewModel) {
        // The model is stored before bit 0x20 is marked, so the pass triggered by requestRebind
        // reads the new model. 0x20 is part of every per-value mask (0x61, 0x60, 0x62, 0x64, 0x68,
        // 0x70), so all model-derived views refresh, but the watchers under 0x40 are not
        // reinstalled.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passes to updateRegistration: 0 is
        // targetField, 1 gasFeeText, 2 gasFeeDetailText, 3 gasFeeFiatText and 4 dataField. A true
        // result makes the base class request a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTargetField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGasFeeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelGasFeeDetailText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelGasFeeFiatText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDataField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x10 marks dataField. Only fieldId 0, which ObservableField reports when its value is
     * set, counts; any other fieldId returns false and requests no rebind.
     */
    private boolean onChangeViewModelDataField(androidx.databinding.ObservableField<java.lang.String> ViewModelDataField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 marks gasFeeText, with the same fieldId rule as the dataField handler.
     */
    private boolean onChangeViewModelGasFeeText(androidx.databinding.ObservableField<java.lang.String> ViewModelGasFeeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 marks gasFeeDetailText, with the same fieldId rule.
     */
    private boolean onChangeViewModelGasFeeDetailText(androidx.databinding.ObservableField<java.lang.String> ViewModelGasFeeDetailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 marks gasFeeFiatText, with the same fieldId rule.
     */
    private boolean onChangeViewModelGasFeeFiatText(androidx.databinding.ObservableField<java.lang.String> ViewModelGasFeeFiatText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 marks targetField, with the same fieldId rule.
     */
    private boolean onChangeViewModelTargetField(androidx.databinding.ObservableField<java.lang.String> ViewModelTargetField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. Changes that arrive while this pass runs
        // then set fresh bits and are bound on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGasFeeTextGet = null;
        // The model is read once. With a null model every value stays null, so the affected views
        // get null text and the alpha falls to its default case.
        com.o3.o3wallet.pages.nft.ETHNftViewModel viewModel = mViewModel;
        java.lang.String viewModelTargetFieldGet = null;
        java.lang.String viewModelDataFieldGet = null;
        java.lang.String viewModelNftSelectedTokenId = null;
        java.lang.String viewModelNftSelectedName = null;
        boolean viewModelTargetFieldJavaLangStringIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTargetField = null;
        java.lang.String viewModelGasFeeDetailTextGet = null;
        float viewModelTargetFieldAlpha = 0f;
        androidx.databinding.ObservableField<java.lang.String> viewModelDataField = null;
        java.lang.String viewModelNftSelectedImageUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGasFeeText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGasFeeDetailText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGasFeeFiatText = null;
        java.lang.String viewModelGasFeeFiatTextGet = null;
        com.o3.o3wallet.models.EthNftListItem viewModelNftSelected = null;

        // 0x7f covers bits 0 to 6, meaning any field, the model or a full invalidate; if none of
        // them is set, no values are read.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x61 means targetField, the model or a full invalidate. For example, after only
                // a gasFeeText change the flags are 0x2, and 0x2 & 0x61 is 0, so targetText is
                // neither re-read nor rewritten.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.targetField
                            viewModelTargetField = viewModel.getTargetField();
                        }
                        // Registers the field in slot 0 so its later set calls reach onFieldChange
                        // case 0; this runs even when the field is null, which clears the slot.
                        updateRegistration(0, viewModelTargetField);


                        if (viewModelTargetField != null) {
                            // read viewModel.targetField.get()
                            viewModelTargetFieldGet = viewModelTargetField.get();
                        }


                        // read viewModel.targetField.get().isEmpty()
                        if (viewModelTargetFieldGet != null) {
                            // An empty target gives an alpha of 0.4 and anything else gives 1.0:
                            // "" gives 0.4, "abc" gives 1.0, and a null value leaves isEmpty false
                            // and so gives 1.0.
                            viewModelTargetFieldJavaLangStringIsEmpty = viewModelTargetFieldGet.isEmpty();
                        }
                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelTargetFieldJavaLangStringIsEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read viewModel.targetField.get().isEmpty() ? 0.4f : 1.0f
                        viewModelTargetFieldAlpha = ((viewModelTargetFieldJavaLangStringIsEmpty) ? (0.4f) : (1.0f));
                }
                // 0x60 means the model or a full invalidate. The selected NFT is never registered
                // as an observable, so its name, image and token id refresh only when the model is
                // replaced or everything is invalidated.
                if ((dirtyFlags & 0x60L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.nftSelected
                            viewModelNftSelected = viewModel.getSelectedNft();
                        }


                        // The label is built as name + " " + "#" + token_id, so name "Punk" and
                        // token_id "42" give "Punk #42". The joined string is kept in
                        // viewModelNftSelectedTokenId.
                        if (viewModelNftSelected != null) {
                            // read viewModel.nftSelected.name
                            viewModelNftSelectedName = viewModelNftSelected.getName();
                            // read viewModel.nftSelected.image_url
                            viewModelNftSelectedImageUrl = viewModelNftSelected.getImage_url();
                            // read viewModel.nftSelected.token_id
                            viewModelNftSelectedTokenId = viewModelNftSelected.getToken_id();
                        }


                        // read viewModel.nftSelected.name + " "
                        viewModelNftSelectedName = (viewModelNftSelectedName) + (" ");

                        // read (viewModel.nftSelected.name + " ") + "#"
                        viewModelNftSelectedName = (viewModelNftSelectedName) + ("#");

                        // read ((viewModel.nftSelected.name + " ") + "#") + viewModel.nftSelected.token_id
                        viewModelNftSelectedTokenId = (viewModelNftSelectedName) + (viewModelNftSelectedTokenId);
                }
                // 0x62 means gasFeeText (0x2), the model or a full invalidate. It follows the same
                // read-and-register pattern as targetField, using slot 1.
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.gasFeeText
                            viewModelGasFeeText = viewModel.getGasFeeText();
                        }
                        updateRegistration(1, viewModelGasFeeText);


                        if (viewModelGasFeeText != null) {
                            // read viewModel.gasFeeText.get()
                            viewModelGasFeeTextGet = viewModelGasFeeText.get();
                        }
                }
                // 0x64 means gasFeeDetailText (0x4), the model or a full invalidate; slot 2.
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.gasFeeDetailText
                            viewModelGasFeeDetailText = viewModel.getGasFeeDetailText();
                        }
                        updateRegistration(2, viewModelGasFeeDetailText);


                        if (viewModelGasFeeDetailText != null) {
                            // read viewModel.gasFeeDetailText.get()
                            viewModelGasFeeDetailTextGet = viewModelGasFeeDetailText.get();
                        }
                }
                // 0x68 means gasFeeFiatText (0x8), the model or a full invalidate; slot 3.
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.gasFeeFiatText
                            viewModelGasFeeFiatText = viewModel.getGasFeeFiatText();
                        }
                        updateRegistration(3, viewModelGasFeeFiatText);


                        if (viewModelGasFeeFiatText != null) {
                            // read viewModel.gasFeeFiatText.get()
                            viewModelGasFeeFiatTextGet = viewModelGasFeeFiatText.get();
                        }
                }
                // 0x70 means dataField (0x10), the model or a full invalidate; slot 4.
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dataField
                            viewModelDataField = viewModel.getDataField();
                        }
                        updateRegistration(4, viewModelDataField);


                        if (viewModelDataField != null) {
                            // read viewModel.dataField.get()
                            viewModelDataFieldGet = viewModelDataField.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

            // dataText gets no text watcher in this class, so its binding runs one way, from
            // dataField to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataText, viewModelDataFieldGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // targetText and alphaView share mask 0x61, so the alpha always matches the text just
            // written.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetText, viewModelTargetFieldGet);
            com.o3.o3wallet.binding.BindingCustomizeKt.setViewAlpha(this.alphaView, viewModelTargetFieldAlpha);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Watchers are installed only under bit 0x40, which only invalidateAll sets. They are
            // therefore attached on the first pass and again after any later invalidateAll, and
            // each one calls its inverse listener's onChange as the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.targetText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, targetTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.gasFeeDetailText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, gasFeeDetailTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.gasFeeFiatText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, gasFeeFiatTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.gasFeeText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, gasFeeTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Passes the selected NFT's image url to the project's setImage adapter, together with
            // false, 0 and the rounded-corner type ALL.
            com.o3.o3wallet.binding.BindingCustomizeKt.setImage(this.nftImage, viewModelNftSelectedImageUrl, false, 0, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelNftSelectedTokenId);
        }
        // Each remaining text view is rewritten only when its own bit, the model bit or the
        // invalidate bit is set.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gasFeeDetailText, viewModelGasFeeDetailTextGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gasFeeFiatText, viewModelGasFeeFiatTextGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gasFeeText, viewModelGasFeeTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.targetField
        flag 1 (0x2L): viewModel.gasFeeText
        flag 2 (0x4L): viewModel.gasFeeDetailText
        flag 3 (0x8L): viewModel.gasFeeFiatText
        flag 4 (0x10L): viewModel.dataField
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.targetField.get().isEmpty() ? 0.4f : 1.0f
        flag 8 (0x100L): viewModel.targetField.get().isEmpty() ? 0.4f : 1.0f
    flag mapping end*/
}
