// Stands in for the BR class the databinding compiler generates (ids as in DataBinderMapperImpl.BrIdLookup).
package com.o3.o3wallet;

public class BR {
    public static final int _all = 0;
    public static final int address = 1;
    public static final int viewModel = 2;
}
