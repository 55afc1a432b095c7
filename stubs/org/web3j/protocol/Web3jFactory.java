// Stand-in for web3j 3.x-android's Web3jFactory (gone from web3j 4): builds a client over the served web3j 4.
package org.web3j.protocol;

public class Web3jFactory {
    public static Web3j build(Web3jService web3jService) {
        return Web3j.build(web3jService);
    }
}
