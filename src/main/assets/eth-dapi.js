/* window.ethereum (EIP-1193) over the app's o3Dapi bridge: each request goes to o3Dapi.myRequest as JSON with an ID,
   and the app answers through o3WindowCallback({data or error, ID}). Read as one line: no line comments. */
(function () {
  if (window.ethereum && window.ethereum.isO3) return;
  var pending = {}, n = 0;
  window.o3WindowCallback = function (r) {
    var p = pending[r.ID];
    if (!p) return;
    delete pending[r.ID];
    if (r.error) { var e = new Error(r.error.message); e.code = r.error.code; p.reject(e); } else p.resolve(r.data);
  };
  function request(a) {
    return new Promise(function (resolve, reject) {
      var id = 'o3-' + (++n) + '-' + Date.now();
      pending[id] = { resolve: resolve, reject: reject };
      window.o3Dapi.myRequest(JSON.stringify({ jsonrpc: '2.0', id: n, method: a.method, params: a.params || [], ID: id }));
    });
  }
  var eth = window.ethereum = {
    isO3: true, isMetaMask: true, chainId: '0x1', networkVersion: '1', selectedAddress: null,
    request: function (a) {
      return request(a).then(function (r) {
        if (a.method === 'eth_requestAccounts' || a.method === 'eth_accounts') eth.selectedAddress = r[0] || null;
        return r;
      });
    },
    enable: function () { return eth.request({ method: 'eth_requestAccounts' }); },
    sendAsync: function (p, cb) {
      eth.request(p).then(function (r) { cb(null, { id: p.id, jsonrpc: '2.0', result: r }); }, function (e) { cb(e); });
    },
    send: function (m, p) { return typeof m === 'string' ? eth.request({ method: m, params: p }) : eth.sendAsync(m, p); },
    on: function () { return eth; },
    removeListener: function () { return eth; }
  };
  window.web3 = { currentProvider: eth };
})();
