// Stand-in servers for everything the app calls over the network (README, "Stand-in servers"): the app's API server,
// the NEO2, ONT, BTC and Polkadot nodes, the ONT explorer, the swap services, and ganache for ETH, BSC and HECO.
// Every answer is computed from the data file and what was sent since. All listen on 127.0.0.1 only.
// Usage: node standin.js DATA.json FIRST_PORT   (prints "O3_SERVER=host=url,..." once every port answers)
'use strict';
const http = require('http'), fs = require('fs'), crypto = require('crypto');
const data = JSON.parse(fs.readFileSync(process.argv[2], 'utf8'));
const base = +(process.argv[3] || 8080), t0 = Date.now(), blockMs = (data.blockSeconds || 15) * 1000;
const lc = s => String(s || '').toLowerCase(), strip = s => lc(s).replace(/^0x/, '');
const wallets = {}; for (const [a, w] of Object.entries(data.wallets || {})) wallets[lc(a)] = { address: a, ...w };
const wallet = a => wallets[lc(a)] || { address: a };
const sent = { neo2: [], ont: [], btc: [], dot: [] }, reads = new Set(), binds = {}, devices = {};
const height = c => ((data.heights || {})[c] || 1) + Math.floor((Date.now() - t0) / blockMs);
const now = () => Math.floor(Date.now() / 1000);
const sha = b => crypto.createHash('sha256').update(b).digest(), hash256 = b => sha(sha(b));
const rev = b => Buffer.from(b).reverse().toString('hex');
const dec = (raw, d) => { const s = BigInt(raw).toString().padStart(d + 1, '0'); return d ? (s.slice(0, -d) + '.' + s.slice(-d)).replace(/\.?0+$/, '') : s; };
const raw = (v, d) => { const [i, f = ''] = String(v).split('.'); return BigInt(i + f.padEnd(d, '0').slice(0, d)); };

// base58check and bech32 addresses -> the 20/32 byte payload the raw transactions carry
const B58 = '123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz';
function b58(s) { let n = 0n; for (const c of s) { const i = B58.indexOf(c); if (i < 0) return null; n = n * 58n + BigInt(i); }
  let h = n.toString(16); if (h.length % 2) h = '0' + h; return Buffer.concat([Buffer.alloc(s.match(/^1*/)[0].length), Buffer.from(h, 'hex')]); }
function b58check(buf) { let n = BigInt('0x' + Buffer.concat([buf, hash256(buf).subarray(0, 4)]).toString('hex')), s = '';
  while (n > 0n) { s = B58[Number(n % 58n)] + s; n /= 58n; } for (const b of buf) { if (b) break; s = '1' + s; } return s; }
function bech32(s) { const d = s.toLowerCase().split('1').pop().slice(0, -6); let acc = 0, bits = 0; const out = [];
  for (const c of d.slice(1)) { acc = (acc << 5) | 'qpzry9x8gf2tvdw0s3jn54khce6mua7l'.indexOf(c); bits += 5; if (bits >= 8) { bits -= 8; out.push((acc >> bits) & 255); } }
  return Buffer.from(out); }
const neoHash = a => { const b = b58(a); return b && b.length === 25 ? b.subarray(1, 21).toString('hex') : null; };
const neoAddr = h => b58check(Buffer.concat([Buffer.from([0x17]), Buffer.from(h, 'hex')]));
const btcScript = a => /^(bc|tb)1/i.test(a) ? '0014' + bech32(a).toString('hex')
  : (b => !b ? '' : b[0] === 5 || b[0] === 0xc4 ? 'a914' + b.subarray(1, 21).toString('hex') + '87' : '76a914' + b.subarray(1, 21).toString('hex') + '88ac')(b58(a));

// NEO2 transactions: inputs, outputs, claims and NEP-5 transfers, applied to the UTXO set and token balances
function readTx(hex) {
  const b = Buffer.from(hex, 'hex'); let p = 0;
  const vi = () => { const f = b[p++]; if (f < 0xfd) return f; const n = f === 0xfd ? b.readUInt16LE(p) : b.readUInt32LE(p); p += f === 0xfd ? 2 : 4; return n; };
  const bytes = n => b.subarray(p, p += n), vb = () => bytes(vi());
  const tx = { type: b[p++], version: b[p++], inputs: [], outputs: [], claims: [], scriptAttrs: [] };
  if (tx.type === 0x02) for (let n = vi(); n--;) tx.claims.push({ txid: rev(bytes(32)), n: (p += 2, b.readUInt16LE(p - 2)) });
  if (tx.type === 0xd1) { tx.script = vb(); if (tx.version >= 1) p += 8; }
  for (let n = vi(); n--;) { const u = b[p++]; if ([0x81].includes(u)) bytes(b[p++]); else if (u === 0x20) tx.scriptAttrs.push(bytes(20).toString('hex')); else if (u >= 0x90) vb(); else p += 32; }
  for (let n = vi(); n--;) tx.inputs.push({ txid: rev(bytes(32)), n: (p += 2, b.readUInt16LE(p - 2)) });
  for (let n = vi(); n--;) { const asset = '0x' + rev(bytes(32)), v = b.readBigInt64LE(p); p += 8; tx.outputs.push({ asset, value: v, hash: bytes(20).toString('hex') }); }
  const unsigned = b.subarray(0, p); tx.txid = '0x' + rev(hash256(unsigned));
  const senders = []; for (let n = vi(); n--;) { const inv = vb(), ver = vb(); tx.badSig ||= !sigOk(unsigned, inv, ver); senders.push(crypto.createHash('ripemd160').update(sha(ver)).digest('hex')); }
  tx.senders = senders; tx.sender = senders[0]; return tx;
}
// a single-key witness: PUSHBYTES64 r||s over SHA-256 of the unsigned transaction, PUSHBYTES33 key CHECKSIG (secp256r1)
function sigOk(msg, inv, ver, head = [0x40]) { if (inv.length !== 64 + head.length || !head.every((b, i) => inv[i] === b) || ver.length !== 35 || ver[0] !== 0x21 || ver[34] !== 0xac) return false;
  try { const k = crypto.ECDH.convertKey(ver.subarray(1, 34), 'prime256v1', null, null, 'uncompressed'), b64 = x => Buffer.from(x).toString('base64url');
    const key = crypto.createPublicKey({ key: { kty: 'EC', crv: 'P-256', x: b64(k.subarray(1, 33)), y: b64(k.subarray(33)) }, format: 'jwk' });
    return crypto.verify('sha256', msg, { key, dsaEncoding: 'ieee-p1363' }, inv.subarray(head.length)); } catch (e) { return false; } }
function scriptCalls(s) { // pushes, PACK, operation, APPCALL contract: each call with its arguments
  const out = [], items = []; for (let p = 0; s && p < s.length;) { const o = s[p++];
    if (o >= 1 && o <= 0x4b) { items.push(s.subarray(p, p += o)); } else if (o === 0x4c) { const n = s[p++]; items.push(s.subarray(p, p += n)); }
    else if (o === 0) items.push(Buffer.alloc(0)); else if (o >= 0x51 && o <= 0x60) items.push(Buffer.from([o - 0x50])); else if (o === 0x4f) items.push(Buffer.from([0xff]));
    else if (o === 0xc1) { const n = items.pop()[0] || 0; items.push(items.splice(items.length - n, n).reverse()); }
    else if (o === 0x67 || o === 0x69) { const c = '0x' + rev(s.subarray(p, p += 20)), op = items.pop(), args = items.pop(); out.push({ contract: c, op: String(op || ''), args }); }
    else if (o === 0x66) break; }
  return out;
}
function scriptTransfers(s) { // transfer(from, to, amount[, tokenId]), or an NFT's transfer(to, tokenId) from its owner
  return scriptCalls(s).filter(x => x.op === 'transfer' && Array.isArray(x.args)).map(({ contract: c, args }) => args.length === 2
    ? { contract: c, from: neoHash(nftOwner(c, String(num(args[1]))) || '') || '', to: args[0].toString('hex'), tokenId: String(num(args[1])) }
    : { contract: c, from: args[0].toString('hex'), to: args[1].toString('hex'), amount: num(args[2]), ...(args[3] ? { tokenId: String(num(args[3])) } : {}) });
}
// the swap contract's DelegateSwapTokenInForTokenOut(from, amountIn, minOut, path, ...): amountIn of path[0] from the sender
// through the data file's NEO pools (constant product) to path[last]; refused below minOut. mintTokens: the NEO the
// transaction sends to the contract comes back as as much of the contract's token.
function neoSwaps(tx) { const moves = [], pools = (data.pools || []).filter(p => lc(p.chain) === 'neo'), rk = (p, t) => Object.keys(p.reserves).find(k => strip(k) === strip(t));
  for (const x of scriptCalls(tx.script)) if (x.op === 'DelegateSwapTokenInForTokenOut' && Array.isArray(x.args)) { const [from, amt, min, path] = x.args;
    const hops = (Array.isArray(path) ? path : []).map(h => '0x' + rev(h)); let v = num(amt); const steps = [];
    if (!tx.senders.includes(from.toString('hex'))) fail(-504, 'invalid signature');
    if (hops.length < 2 || ((nep5[hops[0]] || {})[from.toString('hex')] || 0n) < v) fail(-500, 'insufficient balance');
    for (let i = 0; i + 1 < hops.length; i++) { const p = pools.find(q => rk(q, hops[i]) && rk(q, hops[i + 1])), o = p && outGivenIn(p, rk(p, hops[i]), rk(p, hops[i + 1]), v);
      if (!o) fail(-500, 'no pool for ' + hops[i] + ' and ' + hops[i + 1]); steps.push([p, rk(p, hops[i]), rk(p, hops[i + 1]), v, o]); v = o; }
    if (v < num(min)) fail(-500, 'output ' + v + ' below the minimum ' + num(min));
    moves.push({ from: from.toString('hex'), in: hops[0], amount: num(amt), out: hops.at(-1), value: v, steps }); }
  for (const x of scriptCalls(tx.script)) if (x.op === 'mintTokens') { const h = rev(Buffer.from(strip(x.contract), 'hex')), neo = tx.outputs.filter(o => o.hash === h && lc(o.asset) === NEO);
    const v = neo.reduce((a, o) => a + o.value, 0n); if (v) moves.push({ from: tx.sender, out: x.contract, value: raw(dec(v, 8), neoToken(x.contract).decimals) }); }
  return moves; }
const NEO = '0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b';
const num = b => b.length ? BigInt.asIntN(b.length * 8, BigInt('0x' + rev(b))) : 0n;
const nftOwner = (c, id) => (Object.values(wallets).find(w => (w.nftTokens || []).some(t => strip(t.asset_id) === strip(c) && String(t.token_id) === id)) || {}).address;
const neoTokens = () => (data.tokens || {}).neo2 || [];
const neoToken = id => neoTokens().find(t => strip(t.asset_id) === strip(id)) || { asset_id: id, decimals: 8, symbol: '', name: '' };
const utxos = {}, uk = (txid, n) => strip(txid) + ':' + n; // "txid:n" -> {asset, value(raw), hash}
for (const w of Object.values(wallets)) for (const u of (w.chain === 'neo2' && w.utxos) || [])
  utxos[uk(u.txid, u.n)] = { asset: lc(u.asset_id), value: raw(u.value, 8), hash: neoHash(w.address) };
const nep5 = {}; // contract -> script hash -> raw balance
for (const w of Object.values(wallets)) for (const [c, v] of Object.entries(w.nep5 || {}))
  ((nep5['0x' + strip(c)] ||= {})[neoHash(w.address)] = raw(v, neoToken(c).decimals));
function applyNeo(tx) {
  tx.spent = tx.inputs.map(i => ({ ...i, ...utxos[uk(i.txid, i.n)] }));
  for (const i of tx.inputs) delete utxos[uk(i.txid, i.n)];
  tx.outputs.forEach((o, n) => { utxos[uk(tx.txid, n)] = { asset: lc(o.asset), value: o.value, hash: o.hash }; });
  for (const c of tx.claims) for (const w of Object.values(wallets)) w.claimable = (w.claimable || []).filter(x => !(strip(x.txid) === strip(c.txid) && x.n === c.n));
  tx.transfers = scriptTransfers(tx.script);
  for (const t of tx.transfers.filter(t => t.tokenId)) { const w = wallet(nftOwner(t.contract, t.tokenId)), a = neoAddr(t.to), i = w.nftTokens.findIndex(x => strip(x.asset_id) === strip(t.contract) && String(x.token_id) === t.tokenId);
    (wallets[lc(a)] ||= { address: a, chain: 'neo2' }).nftTokens = [...(wallets[lc(a)].nftTokens || []), ...w.nftTokens.splice(i, 1)]; }
  for (const t of tx.transfers.filter(t => !t.tokenId)) { const m = nep5[t.contract] ||= {}; m[t.from] = (m[t.from] || 0n) - t.amount; m[t.to] = (m[t.to] || 0n) + t.amount; }
  for (const w of tx.swaps) { if (w.in) nep5[w.in][w.from] -= w.amount; const m = nep5[w.out] ||= {}; m[w.from] = (m[w.from] || 0n) + w.value;
    for (const [p, a, b, i, o] of w.steps || []) { p.reserves[a] = String(BigInt(p.reserves[a]) + i); p.reserves[b] = String(BigInt(p.reserves[b]) - o); } }
  // a wallet whose NEO moves: its unavailable GAS becomes claimable, by the NEO it held
  for (const h of new Set([...tx.spent, ...tx.outputs].filter(x => lc(x.asset) === NEO).map(x => x.hash))) { const w = wallet(neoAddr(h)), held = tx.spent.filter(x => x.hash === h && lc(x.asset) === NEO);
    if (+w.unavailable > 0) { w.claimable = [...(w.claimable || []), { txid: held[0] ? '0x' + strip(held[0].txid) : tx.txid, n: held[0] ? held[0].n : 0, value: +dec(held.reduce((a, x) => a + x.value, 0n), 8),
      start_height: (data.heights || {}).neo2 || 1, end_height: height('neo2'), generated: +w.unavailable, sys_fee: 0, unclaimed: +w.unavailable }]; w.unavailable = 0; } }
}
function neoHistory(address, assetId) {
  const h = neoHash(address), out = [];
  for (const tx of sent.neo2) { const moves = {};
    for (const s of tx.spent) if (s.hash === h) moves[s.asset] = (moves[s.asset] || 0n) - s.value;
    for (const o of tx.outputs) if (o.hash === h) moves[lc(o.asset)] = (moves[lc(o.asset)] || 0n) + o.value;
    for (const t of tx.transfers) if (t.from === h || t.to === h) moves[t.contract] = (moves[t.contract] || 0n) + (t.to === h ? t.amount : 0n) - (t.from === h ? t.amount : 0n);
    for (const [a, v] of Object.entries(moves)) if (!assetId || strip(a) === strip(assetId)) { const tk = neoToken(a), d = a.length > 42 ? 8 : tk.decimals;
      out.push({ txid: tx.txid, asset_id: a, symbol: tk.symbol, block_time: tx.time, id: tx.id, status: tx.height < height('neo2') ? 1 : 0,
        from: [v < 0n ? address : (tx.sender ? neoAddr(tx.sender) : '')], to: v < 0n ? tx.outputs.filter(o => o.hash !== h).map(o => neoAddr(o.hash)) : [address],
        value: (v < 0n ? '-' : '') + dec(v < 0n ? -v : v, d) }); } }
  return out.reverse().concat((wallet(address).transactions || []).filter(t => !assetId || strip(t.asset_id) === strip(assetId)));
}
// a history entry in the detail's shape (TxItem): its move as inputs and outputs, or as a NEP-5 transfer
const neoDetail = t => { const a = t.asset_id, v = String(t.value).replace(/^[-+]/, ''), f = t.from[0] || '', o = t.to[0] || '', utxo = strip(a).length > 40;
  return { ...t, status: t.status !== 0, from: f, to: o, amount: v, vin: utxo ? [{ address: f, asset_id: a, value: v }] : [], vout: utxo ? [{ address: o, asset_id: a, value: v }] : [],
    nep5: utxo ? [] : [{ txid: t.txid, asset_id: a, from: f, to: o, amount: v }] }; };
function neoAssets(address) {
  const h = neoHash(address), sums = {};
  for (const u of Object.values(utxos)) if (u.hash === h) sums[u.asset] = (sums[u.asset] || 0n) + u.value;
  const asset = Object.entries(sums).map(([a, v]) => ({ ...neoToken(a), asset_id: a, balance: dec(v, 8) }));
  const nep = Object.entries(nep5).filter(([, m]) => h in m).map(([c, m]) => ({ ...neoToken(c), asset_id: c, balance: dec(m[h], neoToken(c).decimals) }));
  return { asset, nep5: nep };
}

// JSON over HTTP
function serve(port, handler) {
  return new Promise((ok, fail) => { const s = http.createServer((req, res) => { let body = '';
    req.on('data', c => body += c); req.on('end', async () => { let code = 200, out;
      try { out = await handler(req.method, new URL(req.url, 'http://x'), body ? JSON.parse(body) : {}, req); } catch (e) { code = e.status || 500; out = { error: String(e.message || e) }; }
      if (out === undefined) { code = 404; out = { msg: 'not found' }; }
      const html = typeof out === 'string'; // a page of the data file's pages
      res.writeHead(code, { 'content-type': html ? 'text/html' : 'application/json', 'cache-control': 'no-store' }); res.end(html ? out : JSON.stringify(out)); }); });
    s.on('error', fail); s.listen(port, '127.0.0.1', () => ok(s)); });
}
const rpc = (port, methods, shape, auth) => serve(port, async (m, url, body, req) => {
  if (m !== 'POST') return; if (auth && req.headers.authorization !== auth) throw Object.assign(new Error('unauthorized'), { status: 401 }); const f = methods[body.method];
  if (!f) return { jsonrpc: '2.0', id: body.id, error: { code: -32601, message: 'Method not found' } };
  try { return { jsonrpc: '2.0', id: body.id, ...(shape || (r => ({ result: r })))(await f(body.params || [])) }; }
  catch (e) { return { jsonrpc: '2.0', id: body.id, error: { code: typeof e.code === 'number' ? e.code : -32000, message: String(e.message || e) } }; }
});
const fail = (code, message) => { throw Object.assign(new Error(message), { code }); };
const hexRaw = p => { const h = String(p[0] || '').replace(/^0x/, ''); if (!/^([0-9a-f]{2})+$/i.test(h)) fail(-32602, 'invalid raw transaction'); return h; };
const record = (chain, rec) => { if (sent[chain].some(t => t.txid === rec.txid)) fail(-501, 'transaction already sent');
  rec.id = sent[chain].length + 1; rec.time = now(); rec.height = height(chain); sent[chain].push(rec); return rec; };

// NEO2 node
const neoStack = (op, args) => { const tk = neoToken('0x' + strip(op.contract)), str = s => ({ type: 'ByteArray', value: Buffer.from(String(s)).toString('hex') });
  if (op.name === 'balanceOf') { const v = String((args[0] || {}).value || ''), h = v.length === 40 ? v : strip(v).length === 40 ? rev(Buffer.from(strip(v), 'hex')) : neoHash(v);
    return { type: 'Integer', value: String(((nep5['0x' + strip(op.contract)] || {})[h]) || 0n) }; }
  if (op.name === 'decimals') return { type: 'Integer', value: String(tk.decimals) };
  if (op.name === 'totalSupply') return { type: 'Integer', value: String(Object.values(nep5['0x' + strip(op.contract)] || {}).reduce((a, b) => a + b, 0n)) };
  if (op.name === 'symbol' || op.name === 'name') return str(tk[op.name]);
  fail(-32602, 'unknown operation ' + op.name);
};
// the invocation script a node runs for invokefunction: the arguments pushed last first, their count, PACK, the operation, APPCALL
const neoPush = a => { const t = lc(a.type), v = a.value, bytes = b => (b.length < 0x4c ? Buffer.from([b.length]) : Buffer.from([0x4c, b.length])).toString('hex') + b.toString('hex');
  if (t === 'array') return [...(v || [])].reverse().map(neoPush).join('') + neoPush({ type: 'Integer', value: (v || []).length }) + 'c1';
  if (t === 'boolean') return v === true || v === 'true' ? '51' : '00';
  if (t === 'integer') { const n = BigInt(v || 0); if (n === -1n) return '4f'; if (n === 0n) return '00'; if (n > 0n && n <= 16n) return (0x50 + Number(n)).toString(16);
    let h = BigInt.asUintN(64 * 8, n).toString(16).padStart(128, '0'), b = Buffer.from(h, 'hex').reverse(); let l = b.length; // shortest two's complement, little-endian
    while (l > 1 && ((b[l - 1] === 0 && !(b[l - 2] & 0x80)) || (b[l - 1] === 0xff && b[l - 2] & 0x80))) l--; return bytes(b.subarray(0, l)); }
  if (t === 'address') return bytes(Buffer.from(neoHash(v) || '', 'hex'));
  if (t === 'hash160' || t === 'hash256') return bytes(Buffer.from(/^0x/i.test(v) ? rev(Buffer.from(strip(v), 'hex')) : strip(v), 'hex'));
  if (t === 'bytearray') return bytes(Buffer.from(strip(v), 'hex'));
  return bytes(Buffer.from(String(v ?? ''))); };
const neoCall = (c, op, args) => neoPush({ type: 'Array', value: args }) + neoPush({ type: 'String', value: op }) + '67' + rev(Buffer.from(strip(c), 'hex'));
const neoMethods = {
  getblockcount: () => height('neo2'),
  getrawmempool: () => ({ height: height('neo2'), verified: sent.neo2.filter(t => t.height >= height('neo2')).map(t => t.txid), unverified: [] }),
  invokefunction: ([c, name, args]) => ({ script: neoCall(c, name, args || []), state: 'HALT', gas_consumed: '0.126', stack: [neoStack({ contract: c, name }, args || [])] }),
  getcontractstate: ([c]) => { const t = neoTokens().find(x => strip(x.asset_id) === strip(c)); if (!t) fail(-100, 'Unknown contract');
    return { version: 0, hash: '0x' + strip(c), script: '', parameters: ['String', 'Array'], returntype: 'ByteArray', name: t.name, code_version: '1',
      author: '', email: '', description: t.symbol, properties: { storage: true, dynamic_invoke: false } }; },
  getstorage: ([c, k]) => (((data.neo || {}).storage || {})[strip(c)] || {})[strip(k)] ?? null,
  getclaimable: ([a]) => { const c = wallet(a).claimable || []; return { claimable: c, address: a, unclaimed: c.reduce((s, x) => s + (+x.unclaimed || 0), 0) }; },
  getunclaimed: ([a]) => { const u = neoMethods.getclaimable([a]).unclaimed, x = +wallet(a).unavailable || 0; return { available: u, unavailable: x, unclaimed: u + x }; },
  sendrawtransaction: p => { const tx = readTx(hexRaw(p)); if (tx.inputs.some(i => !utxos[uk(i.txid, i.n)])) fail(-505, 'input already spent or unknown');
    if (tx.badSig || !tx.senders.length || tx.inputs.some(i => !tx.senders.includes(utxos[uk(i.txid, i.n)].hash))
      || scriptTransfers(tx.script).some(t => !tx.senders.includes(t.from)) || tx.scriptAttrs.some(h => !tx.senders.includes(h))) fail(-504, 'invalid signature');
    tx.swaps = neoSwaps(tx); record('neo2', tx); applyNeo(tx); return true; },
};

// ONT node (desc/error envelope) and explorer
const ontNative = { ont: { contract_hash: '0000000000000000000000000000000000000001', name: 'ont', symbol: 'ONT', decimals: 0 }, ong: { contract_hash: '0000000000000000000000000000000000000002', name: 'ong', symbol: 'ONG', decimals: 9 } };
const ontBal = a => Object.entries(wallet(a).ont || {}).map(([asset_name, balance]) => ({ asset_name, balance: String(balance), asset_type: 'native', contract_hash: (ontNative[asset_name] || {}).contract_hash || '' }));
const ontMethods = {
  getblockcount: () => height('ont'), getgasprice: () => ({ gasprice: (data.ont || {}).gasPrice || 2500, height: height('ont') }),
  getmempooltxcount: () => [sent.ont.filter(t => t.height >= height('ont')).length, 0],
  sendrawtransaction: p => { const t = ontTx(Buffer.from(hexRaw(p), 'hex')), w = wallet(t.from), has = raw((w.ont || {})[t.asset] || '0', t.d), fee = t.fee;
    if (t.value > has) fail(-1, 'insufficient ' + t.asset.toUpperCase() + ' balance');
    if (fee + (t.asset === 'ong' ? t.value : 0n) > raw((w.ont || {}).ong || '0', 9)) fail(-1, 'insufficient ONG balance for the fee');
    const r = record('ont', { txid: t.txid, raw: p[0] }), to = wallets[lc(t.to)] ||= { address: t.to, chain: 'ont' }; // the explorer's balances follow
    w.ont = { ...w.ont, [t.asset]: dec(has - t.value, t.d) }; w.ont.ong = dec(raw(w.ont.ong || '0', 9) - fee, 9); to.ont = { ...to.ont, [t.asset]: dec(raw((to.ont || {})[t.asset] || '0', t.d) + t.value, t.d) }; return r.txid; },
};
// an ONT/ONG transfer: version, 0xd1, nonce, gas price and limit, payer, the script's pushes (from, to, amount, PUSH1 PACK, "transfer",
// native contract 01 (ONT) or 02 (ONG)), and the payer's witness: 0x41 0x01 r||s over hash256(unsigned) (SHA256withECDSA), its key, CHECKSIG
function ontTx(b) { let p = 2 + 4 + 16 + 20; const vi = () => { const f = b[p++]; if (f < 0xfd) return f; p += 2; return b.readUInt16LE(p - 2); }, vb = (n = vi()) => b.subarray(p, p += n);
  const s = vb(), items = []; for (let n = vi(); n--;) { vi(); vb(); vb(); } const unsigned = b.subarray(0, p);
  for (let q = 0; q < s.length;) { const o = s[q++]; if (o >= 1 && o <= 0x4b) items.push(s.subarray(q, q += o)); else if (o === 0) items.push(Buffer.alloc(0)); else if (o >= 0x51 && o <= 0x60) items.push(Buffer.from([o - 0x50])); }
  const i = items.findIndex(x => String(x) === 'transfer'), c = items[i + 1] || Buffer.alloc(0), ok = i >= 4 && c.length === 20 && !c.subarray(0, 19).some(x => x) && [1, 2].includes(c[19]);
  if (!ok || b[1] !== 0xd1) fail(-1, 'not a native ONT/ONG transfer');
  const n = vi(); let signed = false; for (let k = 0; k < n; k++) { const inv = vb(), ver = vb(); signed ||= sigOk(hash256(unsigned), inv, ver, [0x41, 0x01]) && h160(ver).toString('hex') === items[i - 4].toString('hex'); }
  if (!signed) fail(-1, 'invalid signature');
  return { txid: rev(hash256(unsigned)), from: neoAddr(items[i - 4].toString('hex')), to: neoAddr(items[i - 3].toString('hex')), value: num(items[i - 2]), asset: c[19] === 1 ? 'ont' : 'ong', d: c[19] === 1 ? 0 : 9,
    fee: b.readBigUInt64LE(6) * b.readBigUInt64LE(14) }; } // the sender pays gas price × gas limit in ONG (9 decimals)
const ontExplorer = async (m, url) => { const s = url.pathname.split('/').filter(Boolean), q = url.searchParams, ok = result => ({ code: 0, msg: 'SUCCESS', result });
  if (s[1] === 'addresses' && s[4] === 'balances') return ok(ontBal(s[2]));
  if (s[1] === 'addresses' && s[4] === 'transactions')
    return ok([...sent.ont.filter(t => t.raw.includes(b58(s[2]).subarray(1, 21).toString('hex'))).map(t => ({ tx_hash: t.txid, tx_type: 209, tx_time: t.time, block_height: t.height, confirm_flag: 1 })),
      ...(wallet(s[2]).ontTransactions || []).filter(t => s[3] === 'all' || lc(t.asset_name) === lc(s[3]))].slice(0, +q.get('page_size') || 20));
  if (s[1] === 'addresses' && s[2] && s[3] === 'balances') return ok(ontBal(s[2]).filter(b => b.asset_name === q.get('asset_name')));
  if (s[1] === 'tokens') return ok([...((data.tokens || {}).ont || []), ...Object.values(ontNative)].find(t => strip(t.contract_hash) === strip(s[3])) || null);
  if (s[1] === 'transactions') { const t = sent.ont.find(x => x.txid === s[2]); return ok(t ? { tx_hash: t.txid, tx_type: 209, tx_time: t.time, block_height: t.height, confirm_flag: +(t.height < height('ont')) } : null); }
};

// BTC node: the app sends "Authorization: Basic rpc:rpc" (data.btc.auth overrides)
const vw = n => n < 0xfd ? Buffer.from([n]) : Buffer.from([0xfd, n & 255, n >> 8]), h160 = b => crypto.createHash('ripemd160').update(sha(b)).digest();
function btcTx(b) { let q = 4; const seg = b[4] === 0, ins = [], outs = [];
  const vi = () => { const f = b[q++]; if (f < 0xfd) return f; const n = f === 0xfd ? b.readUInt16LE(q) : b.readUInt32LE(q); q += f === 0xfd ? 2 : 4; return n; };
  if (seg) q += 2;
  for (let n = vi(); n--;) { const txid = rev(b.subarray(q, q + 32)), vout = b.readUInt32LE(q + 32); q += 36; const l = vi(), s = b.subarray(q, q += l); ins.push({ txid, vout, s, seq: b.subarray(q, q += 4) }); }
  for (let n = vi(); n--;) { const v = b.readBigUInt64LE(q); q += 8; const l = vi(); outs.push({ value: v, script: b.subarray(q, q += l).toString('hex') }); }
  const w = q; if (seg) for (const i of ins) { i.wit = []; for (let n = vi(); n--;) { const l = vi(); i.wit.push(b.subarray(q, q += l)); } }
  const outRaw = Buffer.concat(outs.flatMap(o => { const s = Buffer.from(o.script, 'hex'), v = Buffer.alloc(8); v.writeBigUInt64LE(o.value); return [v, vw(s.length), s]; }));
  return { ver: b.subarray(0, 4), lock: b.subarray(q, q + 4), ins, outs, outRaw, plain: seg ? Buffer.concat([b.subarray(0, 4), b.subarray(6, w), b.subarray(q, q + 4)]) : b };
}
const btcPrev = (txid, vout) => { for (const w of Object.values(wallets)) for (const u of (w.chain === 'btc' && w.utxos) || [])
  if (lc(u.txid) === txid && +u.vout === vout) return { script: btcScript(w.address), value: BigInt(u.value) };
  const t = sent.btc.find(x => x.txid === txid); return t && t.outs[vout]; };
// each input signed over SIGHASH_ALL by the key its spent output names: legacy P2PKH, or P2WPKH (BIP143, bare or in P2SH)
function btcSigOk(tx, k, prev) { const i = tx.ins[k], op = x => { const o = Buffer.alloc(36); Buffer.from(x.txid, 'hex').reverse().copy(o); o.writeUInt32LE(x.vout, 32); return o; };
  const push = s => { const out = []; for (let p = 0; p < s.length;) { const l = s[p++]; out.push(s.subarray(p, p += l)); } return out; };
  const [sig, pub] = i.wit && i.wit.length ? i.wit : push(i.s), pkh = h160(pub || Buffer.alloc(0)).toString('hex'), code = '76a914' + pkh + '88ac';
  let msg; const ps = prev.script, ht = Buffer.from([1, 0, 0, 0]);
  if (ps === code && !(i.wit && i.wit.length)) msg = Buffer.concat([tx.ver, vw(tx.ins.length), ...tx.ins.flatMap((x, n) => [op(x), ...(n === k ? [vw(ps.length / 2), Buffer.from(ps, 'hex')] : [vw(0)]), x.seq]),
    vw(tx.outs.length), tx.outRaw, tx.lock, ht]);
  else if (ps === '0014' + pkh || ps === 'a914' + h160(Buffer.from('0014' + pkh, 'hex')).toString('hex') + '87') { const v = Buffer.alloc(8); v.writeBigUInt64LE(prev.value);
    msg = Buffer.concat([tx.ver, hash256(Buffer.concat(tx.ins.map(op))), hash256(Buffer.concat(tx.ins.map(x => x.seq))), op(i), Buffer.from('19' + code, 'hex'), v, i.seq, hash256(tx.outRaw), tx.lock, ht]); }
  else return false;
  try { const u = crypto.ECDH.convertKey(pub, 'secp256k1', null, null, 'uncompressed'), b64 = x => Buffer.from(x).toString('base64url');
    const key = crypto.createPublicKey({ key: { kty: 'EC', crv: 'secp256k1', x: b64(u.subarray(1, 33)), y: b64(u.subarray(33)) }, format: 'jwk' });
    return sig[sig.length - 1] === 1 && crypto.verify('sha256', sha(msg), key, sig.subarray(0, -1)); } catch (e) { return false; } }
const btcMethods = {
  getblockcount: () => height('btc'),
  sendrawtransaction: p => { const tx = btcTx(Buffer.from(hexRaw(p), 'hex')), ins = tx.ins.map(i => ({ txid: i.txid, vout: i.vout }));
    const prev = ins.map(i => btcPrev(i.txid, i.vout));
    if (ins.some((i, n) => !prev[n] || btcSpent(i.txid, i.vout))) fail(-26, 'bad-txns-inputs-missingorspent');
    if (prev.some((x, n) => !btcSigOk(tx, n, x))) fail(-26, 'mandatory-script-verify-flag-failed (signature)');
    return record('btc', { txid: rev(hash256(tx.plain)), ins, outs: tx.outs }).txid; },
};
const btcSpent = (txid, vout) => sent.btc.some(t => t.ins.some(i => i.txid === lc(txid) && i.vout === +vout));
// a wallet known by its xpub (P2PKH) or ypub (P2SH-P2WPKH): BIP32 public derivation of its receive (0/i) and change (1/i) addresses
const mpow = (b, e, m) => { let r = 1n; for (b = md(b, m); e; e >>= 1n, b = b * b % m) if (e & 1n) r = r * b % m; return r; }, xpubs = {};
const ckd = (key, cc, i) => { const x = BigInt('0x' + key.subarray(1).toString('hex')), I = crypto.createHmac('sha512', cc).update(Buffer.concat([key, Buffer.from([0, 0, 0, i])])).digest();
  let y = mpow(x * x * x + 7n, (P + 1n) / 4n, P); if ((y & 1n) !== BigInt(key[0] & 1)) y = P - y;
  const c = padd(pmul(BigInt('0x' + I.subarray(0, 32).toString('hex')), G), [x, y]); return [Buffer.from((c[1] & 1n ? '03' : '02') + c[0].toString(16).padStart(64, '0'), 'hex'), I.subarray(32)]; };
const btcAddrs = a => { const b = /^[xy]pub/.test(a) && b58(a); if (!b || b.length !== 82) return [{ address: a }];
  return xpubs[a] ||= [0, 1].flatMap(br => { const [k, c] = ckd(b.subarray(45, 78), b.subarray(13, 45), br); return [...Array(20).keys()].map(i => { const h = h160(ckd(k, c, i)[0]);
    return { path: `m/${a[0] === 'y' ? 49 : 44}'/0'/0'/${br}/${i}`, address: b58check(a[0] === 'y' ? Buffer.concat([Buffer.from([5]), h160(Buffer.concat([Buffer.from([0, 0x14]), h]))]) : Buffer.concat([Buffer.from([0]), h])) }; }); }); };
const btcUtxos = a => btcAddrs(a).flatMap(x => btcAddrUtxos(x.address).map(u => x.path ? { ...u, path: x.path } : u));
const btcAddrUtxos = a => { const s = btcScript(a);
  return [...(wallet(a).utxos || []), ...sent.btc.flatMap(t => t.outs.map((o, n) => o.script === s ? { txid: t.txid, vout: n, n, value: String(o.value), height: t.height } : null).filter(Boolean))]
    .filter(u => !btcSpent(u.txid, u.vout)).map(u => ({ ...u, confirmations: u.height ? Math.max(0, height('btc') - u.height) : u.confirmations || 6 })); };
const btcHistory = a => btcAddrs(a).flatMap(x => btcAddrHistory(x.address)).filter((t, i, l) => l.findIndex(x => x.txid === t.txid) === i);
const btcAddrHistory = a => { const s = btcScript(a); return sent.btc.filter(t => t.outs.some(o => o.script === s) || t.ins.some(i => (wallet(a).utxos || []).some(u => lc(u.txid) === i.txid && u.vout === i.vout) || sent.btc.some(x => x.txid === i.txid && (x.outs[i.vout] || {}).script === s)))
  .map(t => ({ txid: t.txid, from: [a], to: [], value: String(t.outs.filter(o => o.script !== s).reduce((x, o) => x + o.value, 0n)), block_height: t.height, block_time: t.time, confirmations: Math.max(0, height('btc') - t.height) }))
  .reverse().concat(wallet(a).transactions || []); };

// Polkadot node: blocks are numbered by height; each sent extrinsic goes into the block after it
const dotHash = n => '0x' + sha(Buffer.from('block' + n)).toString('hex');
const dotHeader = n => ({ parentHash: dotHash(n - 1), number: '0x' + n.toString(16), stateRoot: dotHash(-n), extrinsicsRoot: dotHash(n + 0.5), digest: { logs: [] } });
const dotPub = a => { const b = b58(a); return b ? b.subarray(1, 33).toString('hex') : ''; };
const dotSentBy = a => sent.dot.filter(t => t.from === dotPub(a));
const blake = b => crypto.createHash('blake2b512').update(b).digest();
const ss58 = pub => { const b = Buffer.concat([Buffer.from([0]), pub]); let n = BigInt('0x' + Buffer.concat([b, blake(Buffer.concat([Buffer.from('SS58PRE'), b])).subarray(0, 2)]).toString('hex')), s = '';
  while (n > 0n) { s = B58[Number(n % 58n)] + s; n /= 58n; } return '1' + s; };
// a signed balances.transfer: length, 0x84, sender, signature, era, nonce, tip, call (module, call, dest, amount)
function dotXt(b) { let p = 0; const cpt = () => { const m = b[p] & 3; if (m === 0) return BigInt(b[p++] >> 2); if (m === 1) return BigInt(b.readUInt16LE((p += 2) - 2) >> 2);
    if (m === 2) return BigInt(b.readUInt32LE((p += 4) - 4) >>> 2); const l = (b[p++] >> 2) + 4; return BigInt('0x' + rev(b.subarray(p, p += l))); };
  cpt(); if (b[p++] !== 0x84) fail(-32602, 'not a signed extrinsic'); p++; const from = b.subarray(p, p += 32).toString('hex'); p += b[p] === 2 ? 66 : 65; p += b[p] ? 2 : 1;
  const nonce = cpt(), tip = cpt(), call = [b[p++], b[p++]]; if (call.join() !== '5,0') fail(-32602, 'not a balances transfer'); p++;
  const to = ss58(b.subarray(p, p += 32)); return { from, to, nonce, tip, amount: cpt() }; }
const dotFree = a => BigInt(wallet(a).balance || '0') + sent.dot.reduce((v, t) => v + (t.to === a ? t.amount : 0n) - (t.from === dotPub(a) ? t.amount + t.tip : 0n), 0n);
const dotMethods = {
  chain_getFinalizedHead: () => dotHash(height('dot')),
  chain_getHeader: ([h]) => { for (let n = height('dot'); n > 0 && n > height('dot') - 1000; n--) if (!h || dotHash(n) === h) return dotHeader(n); return null; },
  chain_getBlock: ([h]) => { const hd = dotMethods.chain_getHeader([h]); if (!hd) return null; const n = parseInt(hd.number, 16);
    return { block: { header: hd, extrinsics: sent.dot.filter(t => t.height + 1 === n).map(t => '0x' + t.raw) }, justification: null }; },
  state_getRuntimeVersion: () => ({ specName: 'polkadot', implName: 'parity-polkadot', authoringVersion: 0, implVersion: 0, apis: [], ...(data.dot || {}).runtime }),
  system_accountNextIndex: ([a]) => (+wallet(a).nonce || 0) + dotSentBy(a).length,
  payment_queryInfo: ([x]) => ({ class: 'normal', partialFee: String(((data.dot || {}).feeBase || 150000000) + (String(x).length / 2) * 1000000), weight: 195000000 }),
  author_submitExtrinsic: p => { const h = hexRaw(p), x = dotXt(Buffer.from(h, 'hex')); if (x.amount + x.tip > dotFree(ss58(Buffer.from(x.from, 'hex')))) fail(1010, 'Inability to pay some fees');
    return record('dot', { txid: '0x' + blake(Buffer.from(h, 'hex')).subarray(0, 32).toString('hex'), raw: h, ...x }).txid; },
};

// EVM chains: ganache, accounts funded from the data file
const ganache = require('ganache'), evm = {};
const evmCall = (c, method, params) => evm[c].provider.request({ method, params });
async function evmHistory(c, a) { const out = [], top = parseInt(await evmCall(c, 'eth_blockNumber', []), 16);
  for (let n = top, b; n > 0 && out.length < 50; n--) for (const t of (b = await evmCall(c, 'eth_getBlockByNumber', ['0x' + n.toString(16), true])).transactions)
    if (lc(t.from) === lc(a) || lc(t.to) === lc(a)) out.push({ txid: t.hash, from: [t.from], to: [t.to || ''], value: dec(BigInt(t.value), 18), block_height: n, nonce: parseInt(t.nonce, 16),
      block_time: parseInt(b.timestamp, 16), confirmations: top - n + 1, gas_limit: parseInt(t.gas, 16), gas_price: dec(BigInt(t.gasPrice), 9), fees: dec(BigInt(t.gasPrice) * BigInt(t.gas), 18), status: 1, data: t.input }); // gas price in gwei
  return out.concat(wallet(a).transactions || []); }
// ERC-20 tokens of the data file marked "deploy": a minimal token (name, symbol, decimals, totalSupply, balanceOf,
// transfer with its Transfer log) assembled here and placed at the token's address; balance of a at slot a | 1<<160
const OPS = { ADD: 1, SUB: 3, GT: 0x11, EQ: 0x14, OR: 0x17, SHL: 0x1b, SHR: 0x1c, CALLER: 0x33, CALLDATALOAD: 0x35, MSTORE: 0x52, SLOAD: 0x54,
  SSTORE: 0x55, JUMP: 0x56, JUMPI: 0x57, DUP1: 0x80, DUP3: 0x82, DUP4: 0x83, SWAP1: 0x90, LOG3: 0xa3, LOG4: 0xa4, RETURN: 0xf3, REVERT: 0xfd };
function asm(src) { const out = [], at = {}, refs = []; // OP, 0xHEX (pushed), @label (PUSH2), label: (JUMPDEST)
  for (const w of src.trim().split(/\s+/)) if (w.endsWith(':')) { at[w.slice(0, -1)] = out.length; out.push(0x5b); }
    else if (w[0] === '@') { out.push(0x61); refs.push([out.length, w.slice(1)]); out.push(0, 0); }
    else if (w.startsWith('0x')) { const b = Buffer.from(w.slice(2), 'hex'); out.push(0x5f + b.length, ...b); }
    else out.push(OPS[w]);
  for (const [i, l] of refs) { out[i] = at[l] >> 8; out[i + 1] = at[l] & 255; } return '0x' + Buffer.from(out).toString('hex'); }
Object.assign(OPS, { MUL: 2, DIV: 4, LT: 0x10, ISZERO: 0x15, SHA3: 0x20, ADDRESS: 0x30, CALLVALUE: 0x34, MLOAD: 0x51, GAS: 0x5a, CALL: 0xf1 });
const key = (owner, spender) => `${owner} 0x00 MSTORE ${spender} 0x20 MSTORE 0x40 0x00 SHA3`; // allowance slot: keccak(owner, spender)
const slot = ' 0x01 0xa0 SHL OR ', word = s => '0x' + Buffer.from(s).toString('hex').padEnd(64, '0');
const str = s => `0x20 0x00 MSTORE 0x${Buffer.byteLength(s).toString(16).padStart(2, '0')} 0x20 MSTORE ${word(s)} 0x40 MSTORE 0x60 0x00 RETURN`;
const erc20 = t => asm(`0x00 CALLDATALOAD 0xe0 SHR
  ${[['70a08231', 'bal'], ['a9059cbb', 'transfer'], ['23b872dd', 'from'], ['095ea7b3', 'approve'], ['dd62ed3e', 'allowance'], ['313ce567', 'dec'], ['18160ddd', 'total'], ['06fdde03', 'name'], ['95d89b41', 'symbol']].map(([f, l]) => `DUP1 0x${f} EQ @${l} JUMPI`).join(' ')}
  fail: 0x00 DUP1 REVERT   ret: 0x00 MSTORE 0x20 0x00 RETURN
  bal: 0x04 CALLDATALOAD ${slot} SLOAD @ret JUMP   dec: 0x${(+t.decimals || 0).toString(16).padStart(2, '0')} @ret JUMP   total: 0x00 SLOAD @ret JUMP
  name: ${str(t.name || '')}   symbol: ${str(t.symbol || '')}
  transfer: 0x24 CALLDATALOAD CALLER ${slot} DUP1 SLOAD DUP1 DUP4 GT @fail JUMPI DUP3 SWAP1 SUB SWAP1 SSTORE
  0x04 CALLDATALOAD ${slot} DUP1 SLOAD DUP3 ADD SWAP1 SSTORE 0x00 MSTORE
  0x04 CALLDATALOAD CALLER 0xddf252ad1be2c89b69c2b068fc378daa952ba7f163c4a11628f55a4df523b3ef 0x20 0x00 LOG3 0x01 @ret JUMP
  approve: 0x24 CALLDATALOAD ${key('CALLER', '0x04 CALLDATALOAD')} SSTORE 0x01 @ret JUMP   allowance: ${key('0x04 CALLDATALOAD', '0x24 CALLDATALOAD')} SLOAD @ret JUMP
  from: ${key('0x04 CALLDATALOAD', 'CALLER')} DUP1 SLOAD 0x44 CALLDATALOAD DUP1 DUP3 LT @fail JUMPI SWAP1 SUB SWAP1 SSTORE
  0x44 CALLDATALOAD 0x04 CALLDATALOAD ${slot} DUP1 SLOAD DUP1 DUP4 GT @fail JUMPI DUP3 SWAP1 SUB SWAP1 SSTORE
  0x24 CALLDATALOAD ${slot} DUP1 SLOAD DUP3 ADD SWAP1 SSTORE 0x00 MSTORE
  0x24 CALLDATALOAD 0x04 CALLDATALOAD 0xddf252ad1be2c89b69c2b068fc378daa952ba7f163c4a11628f55a4df523b3ef 0x20 0x00 LOG3 0x01 @ret JUMP`);
// "nft": true makes it a minimal ERC-721 instead (balanceOf, ownerOf, transferFrom and safeTransferFrom by the owner, Transfer log;
// owner of id at slot id | 2<<160), owning the wallets' nftTokens of its contract
const oslot = ' 0x02 0xa0 SHL OR ', arg = n => `0x${(4 + 32 * n).toString(16).padStart(2, '0')} CALLDATALOAD`;
const erc721 = t => asm(`0x00 CALLDATALOAD 0xe0 SHR
  ${[['70a08231', 'bal'], ['6352211e', 'own'], ['23b872dd', 'transfer'], ['42842e0e', 'transfer'], ['06fdde03', 'name'], ['95d89b41', 'symbol']].map(([f, l]) => `DUP1 0x${f} EQ @${l} JUMPI`).join(' ')}
  fail: 0x00 DUP1 REVERT   ret: 0x00 MSTORE 0x20 0x00 RETURN
  bal: ${arg(0)} ${slot} SLOAD @ret JUMP   own: ${arg(0)} ${oslot} SLOAD @ret JUMP   name: ${str(t.name || '')}   symbol: ${str(t.symbol || '')}
  transfer: ${arg(2)} ${oslot} SLOAD ${arg(0)} SUB @fail JUMPI CALLER ${arg(0)} SUB @fail JUMPI ${arg(1)} ${arg(2)} ${oslot} SSTORE
  ${arg(0)} ${slot} DUP1 SLOAD 0x01 SWAP1 SUB SWAP1 SSTORE ${arg(1)} ${slot} DUP1 SLOAD 0x01 ADD SWAP1 SSTORE
  ${arg(2)} ${arg(1)} ${arg(0)} 0xddf252ad1be2c89b69c2b068fc378daa952ba7f163c4a11628f55a4df523b3ef 0x00 DUP1 LOG4 0x00 DUP1 RETURN`);
const hex32 = n => '0x' + BigInt(n).toString(16).padStart(64, '0');
// A pool's "router" (Uniswap V2's swapExactTokensForTokensSupportingFeeOnTransferTokens, path[0] to path[last]): its own token
// balances are the reserves; it pulls amountIn (allowance) and pays x*f*ro/(ri*1e6 + x*f) to `to`, reverting below amountOutMin.
// A lock proxy of bridge.proxies (Poly's lock(fromAsset, .., amount, toAmountOutMin, fee, id)): keeps the fee sent as value, pulls amount.
const sel = s => `0x${s} 0xe0 SHL 0x00 MSTORE`, call = (to, n) => `0x20 0x00 ${n} 0x00 0x00 ${to} GAS CALL ISZERO @fail JUMPI`;
const balOf = (tok, dst) => `${sel('70a08231')} ADDRESS 0x04 MSTORE ${call(tok, '0x24')} 0x00 MLOAD ${dst} MSTORE`;
const pull = (tok, amt) => `${sel('23b872dd')} CALLER 0x04 MSTORE ADDRESS 0x24 MSTORE ${amt} 0x44 MSTORE ${call(tok, '0x64')}`;
const router = fee => asm(`0x00 CALLDATALOAD 0xe0 SHR 0x5c11d795 EQ @swap JUMPI fail: 0x00 DUP1 REVERT
  swap: 0x44 CALLDATALOAD 0x04 ADD DUP1 0x20 ADD CALLDATALOAD 0x0120 MSTORE DUP1 CALLDATALOAD 0x20 MUL ADD CALLDATALOAD 0x0140 MSTORE
  ${balOf('0x0120 MLOAD', '0x0160')} ${balOf('0x0140 MLOAD', '0x0180')} ${pull('0x0120 MLOAD', '0x04 CALLDATALOAD')}
  0x04 CALLDATALOAD 0x${Math.round((1 - (fee ?? 0.003)) * 1e6).toString(16).padStart(6, '0')} MUL DUP1 0x0180 MLOAD MUL SWAP1 0x0f4240 0x0160 MLOAD MUL ADD SWAP1 DIV
  DUP1 0x24 CALLDATALOAD GT @fail JUMPI ${sel('a9059cbb')} 0x64 CALLDATALOAD 0x04 MSTORE 0x24 MSTORE ${call('0x0140 MLOAD', '0x44')} 0x00 0x00 RETURN`);
const lockProxy = () => asm(`0x00 CALLDATALOAD 0xe0 SHR 0x131b339b EQ @lock JUMPI fail: 0x00 DUP1 REVERT
  lock: ${pull('0x04 CALLDATALOAD', '0xa4 CALLDATALOAD')} 0x00 0x00 RETURN`);
async function deploySwap(c) { for (const a of Object.values(((data.bridge || {}).proxies || {})[c] || {})) await evmCall(c, 'evm_setAccountCode', [a, lockProxy()]);
  for (const p of (data.pools || []).filter(p => p.router && lc(p.chain) === c)) { await evmCall(c, 'evm_setAccountCode', [p.router, router(p.fee)]);
    for (const [t, v] of Object.entries(p.reserves)) { const at = async k => '0x0' + strip(await evmCall(c, 'eth_getStorageAt', [t, k, 'latest'])), k = hex32(BigInt(p.router) | (1n << 160n)); // raw units
      await evmCall(c, 'evm_setAccountStorageAt', [t, k, hex32(BigInt(await at(k)) + BigInt(v))]);
      await evmCall(c, 'evm_setAccountStorageAt', [t, hex32(0), hex32(BigInt(await at(hex32(0))) + BigInt(v))]); } } }
async function deployTokens(c) { for (const t of ((data.tokens || {})[c] || []).filter(t => t.deploy)) { let total = 0n;
  await evmCall(c, 'evm_setAccountCode', [t.contract, t.nft ? erc721(t) : erc20(t)]);
  for (const w of Object.values(wallets)) for (const x of t.nft && w.chain === c ? w.nftTokens || [] : []) if (lc(x.contract) === lc(t.contract)) {
    await evmCall(c, 'evm_setAccountStorageAt', [t.contract, hex32(BigInt(x.token_id) | (2n << 160n)), hex32(BigInt(w.address))]);
    await evmCall(c, 'evm_setAccountStorageAt', [t.contract, hex32(BigInt(w.address) | (1n << 160n)), hex32(++total)]); }
  if (t.nft) continue;
  for (const w of Object.values(wallets)) for (const x of w.chain === c ? w.tokens || [] : []) if (lc(x.contract) === lc(t.contract)) {
    const v = raw(x.balance || '0', +t.decimals || 0); total += v; await evmCall(c, 'evm_setAccountStorageAt', [t.contract, hex32(BigInt(w.address) | (1n << 160n)), hex32(v)]); }
  await evmCall(c, 'evm_setAccountStorageAt', [t.contract, hex32(0), hex32(total)]); } }
const tokenBalance = async (c, t, a) => dec(BigInt(await evmCall(c, 'eth_call', [{ to: t.contract, data: '0x70a08231' + strip(a).padStart(64, '0') }, 'latest'])), +t.decimals || 0);

// Swap: constant-product pools (amounts in raw units), fee per pool (default 0.003)
const outGivenIn = (pool, from, to, amt) => { const r = pool.reserves || {}, ri = BigInt(r[lc(from)] ?? r[from] ?? 0), ro = BigInt(r[lc(to)] ?? r[to] ?? 0);
  if (ri === 0n || ro === 0n) return null; const f = BigInt(Math.round((1 - (pool.fee ?? 0.003)) * 1e6)), x = BigInt(amt) * f;
  return (x * ro) / (ri * 1000000n + x); };
const live = async p => !p.router ? p : { ...p, reserves: Object.fromEntries(await Promise.all(Object.keys(p.reserves).map(async t => // a router's reserves: its balances
  [t, BigInt(await evmCall(lc(p.chain), 'eth_call', [{ to: t, data: '0x70a08231' + strip(p.router).padStart(64, '0') }, 'latest'])).toString()]))) };
async function quotes(chain, from, to, amount) { const pools = await Promise.all((data.pools || []).filter(p => lc(p.chain) === lc(chain)).map(live)), has = (p, t) => Object.keys(p.reserves).some(k => lc(k) === lc(t)), out = [];
  for (const p of pools) if (has(p, from) && has(p, to)) out.push({ aggregator: p.aggregator, path: [from, to], amounts: [String(amount), String(outGivenIn(p, from, to, amount))] });
  for (const p of pools) for (const q of pools) if (p.aggregator === q.aggregator && p !== q && has(p, from) && has(q, to)) for (const mid of Object.keys(p.reserves))
    if (lc(mid) !== lc(from) && lc(mid) !== lc(to) && has(q, mid)) { const m = outGivenIn(p, from, mid, amount), o = m && outGivenIn(q, mid, to, m);
      if (o) out.push({ aggregator: p.aggregator, path: [from, mid, to], amounts: [String(amount), String(m), String(o)] }); }
  return out.filter(q => q.amounts.every(a => a !== 'null')).sort((a, b) => (BigInt(b.amounts.at(-1)) > BigInt(a.amounts.at(-1)) ? 1 : -1)); }
const polyPool = h => (data.polyPools || {})[lc(h)] || (data.polyPools || {})[h];
const swap = async (m, url, body) => { const s = url.pathname.split('/').filter(Boolean), ok = d => ({ status: 'success', bool_status: true, error_code: 0, msg: '', data: d });
  if (s[0] === 'v1' && s[2] === 'quote') return ok(await quotes(s[1] === 'neo' ? 'neo' : s[1], body.from, body.to, body.amount));
  if (url.pathname === '/v1/tokens/all') return ok(data.swapTokens || {});
  if (url.pathname === '/pairs.json') { const pairs = {}; for (const p of data.pools || []) pairs[Object.keys(p.reserves).join('_')] = { chain: p.chain, aggregator: p.aggregator, reserves: p.reserves }; return pairs; }
  if (s[0] === 'calcOutGivenIn') { const p = polyPool(s[1]), o = p && outGivenIn(p, s[2], s[3], s[4]); return o === null || !p ? { code: 404, msg: 'no such pool or token', amount_out: '0' } : { code: 200, msg: '', amount_out: String(o) }; }
  if (s[0] === 'swapFee') { const p = polyPool(s[1]); return p ? { code: 200, msg: '', fee: String(p.fee ?? 0.003) } : { code: 404, msg: 'no such pool' }; }
  if (url.pathname === '/v1/getfee') { const f = ((data.bridge || {}).fees || {})[body.DstChainId] ?? (data.bridge || {}).fee ?? '0';
    return { SrcChainID: body.SrcChainId, Hash: body.Hash, DstChainId: body.DstChainId, UsdtAmount: String(f), TokenAmount: String(f), TokenAmountWithPrecision: String(f) }; }
  if (url.pathname === '/v1/transactionofhash') { // a bridge transfer is seen once its source transaction is on its chain, done bridge.seconds (20) after
    for (const c of Object.keys(evm)) { const r = await evmCall(c, 'eth_getTransactionReceipt', ['0x' + strip(body.Hash)]); if (!r) continue; const n = parseInt(r.blockNumber, 16);
      const t = parseInt((await evmCall(c, 'eth_getBlockByNumber', [r.blockNumber, false])).timestamp, 16), done = +r.status && now() - t >= ((data.bridge || {}).seconds ?? 20);
      return { Hash: strip(body.Hash), User: r.from, SrcChainId: evm[c].polyId, BlockHeight: n, Time: now(), DstChainId: 0, State: done ? 1 : 0,
        TransactionState: [{ Hash: strip(body.Hash), Height: n }, { Hash: done ? strip(r.blockHash) : '', Height: n + 1 }, { Hash: done ? strip(r.transactionHash).split('').reverse().join('') : '', Height: n + 2 }] }; }
    return { Hash: strip(body.Hash), State: 0, TransactionState: [] }; }
};

// The app's API server
const list = (x, q, keys) => (x || []).filter(i => !q || keys.some(k => lc(i[k]).includes(lc(q))));
const page = (l, q) => { const n = +(q.get('count') || q.get('page_size') || 0), p = +(q.get('page') || 1), t = q.get('txid'); // txid: the entries after it
  if (t) l = l.slice(l.findIndex(x => lc(x.txid) === lc(t)) + 1); if (q.get('max_id')) l = l.filter(x => x.id <= +q.get('max_id')); return n ? l.slice((p - 1) * n, p * n) : l; };
const msgAddr = q => String(q.get('msg') || '').split('-')[0];
// the owner proof of an EVM wallet's message calls: secp256k1 ECDSA over Keccak-256 of msg, by the key of msg's address
const P = 2n ** 256n - 2n ** 32n - 977n, N = 0xfffffffffffffffffffffffffffffffebaaedce6af48a03bbfd25e8cd0364141n, md = (a, m) => ((a % m) + m) % m;
const G = [0x79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798n, 0x483ada7726a3c4655da4fbfc0e1108a8fd17b448a68554199c47d08ffb10d4b8n];
const inv = (a, m) => { let [x, y, r, t] = [md(a, m), m, 1n, 0n]; while (y) { const k = x / y; [x, y, r, t] = [y, x - k * y, t, r - k * t]; } return md(r, m); };
const padd = (a, b) => { if (!a || !b) return a || b; if (a[0] === b[0] && md(a[1] + b[1], P) === 0n) return null;
  const l = md(a[0] === b[0] ? 3n * a[0] * a[0] * inv(2n * a[1], P) : (b[1] - a[1]) * inv(b[0] - a[0], P), P), x = md(l * l - a[0] - b[0], P); return [x, md(l * (a[0] - x) - a[1], P)]; };
const pmul = (k, p) => { let r = null; for (; k; k >>= 1n, p = padd(p, p)) if (k & 1n) r = padd(r, p); return r; };
const keccak = async hex => BigInt(await evmCall('eth', 'web3_sha3', ['0x' + hex]));
const evmOwner = async q => { try { const pub = String(q.get('pub_key')).padStart(128, '0'), sig = String(q.get('owner_proof')), h = x => BigInt('0x' + x);
  const r = h(sig.slice(0, 64)), w = inv(h(sig.slice(64, 128)), N), z = await keccak(Buffer.from(String(q.get('msg'))).toString('hex'));
  const R = padd(pmul(md(z * w, N), G), pmul(md(r * w, N), [h(pub.slice(0, 64)), h(pub.slice(64))]));
  return !!R && md(R[0], N) === r && (await keccak(pub)).toString(16).padStart(64, '0').slice(-40) === strip(msgAddr(q)); } catch (e) { return false; } };
const msgs = (kind, q) => (data.messages || {})[kind]?.filter(x => kind === 'system' || lc(x.address) === lc(msgAddr(q)))
  .map(x => ({ ...x, is_read: +(reads.has(kind + x.id) || reads.has(kind + '*' + (kind === 'system' ? '' : lc(x.address)))) })) || [];
const api = async (m, url, body, req) => { const s = url.pathname.split('/').filter(Boolean), q = url.searchParams, p = url.pathname;
  const ok = d => ({ status: 'success', bool_status: true, error_code: 0, msg: '', response_time: now(), data: d }), none = msg => ({ status: 'error', bool_status: false, error_code: 404, msg, data: null });
  const tk = c => (data.tokens || {})[c] || [];
  if (p === '/api/web/utxo') return { status: 'ok', result: (await api('GET', new URL('http://x/v1/neo2/address/utxo?address=' + body.address))).data };
  if (m === 'GET' && (data.pages || {})[p]) return data.pages[p];
  if (s[0] !== 'v1') return;
  if (m === 'PUT' && p === '/v1/device') { devices[body.device_token || ''] = body; return ok(body); }
  if (s[2] === 'device' || s[3] === 'device') { const bind = /\/bind/.test(p), key = s[1] + ':' + (body.pub_key || body.address);
    const b = binds[body.device_token || ''] ||= []; if (bind && !b.includes(key)) b.push(key); if (!bind) binds[body.device_token || ''] = b.filter(x => x !== key);
    return ok(binds[body.device_token || '']); }
  if (s[1] === 'message') { const kind = s[2] === 'system' ? 'system' : 'transaction';
    const proof = m === 'PUT' ? new URLSearchParams(body) : q; if (evm[proof.get('chain')] && !(await evmOwner(proof))) return { ...none('owner proof does not match'), error_code: 401 };
    if (m === 'PUT') { reads.add(kind + (s[3] || '*' + (kind === 'system' ? '' : lc(msgAddr(new URLSearchParams(body)) || body.address)))); return ok(true); }
    const l = msgs(kind, q); return ok(s[3] === 'unreads' ? { count: l.filter(x => !x.is_read).length } : page(l, q)); }
  switch (p) {
    case '/v1/dapp/hot': return ok(list(data.dapps, '', []).filter(a => a.hot));
    case '/v1/dapp/recommendation': return ok((data.dapps || []).filter(a => a.recommended));
    case '/v1/dapp/types': return ok(data.dappTypes || []);
    case '/v1/dapp/search': return ok(list(data.dapps, q.get('q'), ['name', 'description']));
    case '/v1/banners': return ok(data.banners || []);
    case '/v1/discover': return ok(data.discover || { banners: data.banners || [], dapp_type: (data.dappTypes || []).map(t => t.name),
      dapps: Object.fromEntries((data.dappTypes || []).map(t => [t.name, (data.dapps || []).filter(a => a.type_id === t.id)])) });
    case '/v1/news/neo': return ok(page(data.news || [], q));
    case '/v1/fiat/rates': return ok({ last_updated: new Date(t0).toISOString(), rates: (data.rates || {}).fiat || {} });
    case '/v1/coin/rates': return ok(((data.rates || {}).coins || {})[lc(q.get('chain'))] || {});
    case '/v1/crypto/rates': return ok((data.rates || {}).crypto || {});
    case '/v1/currencies': return ok(data.currencies || []);
    case '/v1/neo2/assets': case '/v1/neo2/allowlist': return ok(tk('neo2'));
    case '/v1/neo2/search/asset': return ok(list(tk('neo2'), q.get('q'), ['symbol', 'name', 'asset_id']));
    case '/v1/neo2/address/assets': return ok(neoAssets(q.get('address')));
    case '/v1/neo2/address/asset': case '/v1/neo2/address/nep5': { const a = neoAssets(q.get('address')), id = q.get('asset_id');
      return ok([...a.asset, ...a.nep5].find(x => strip(x.asset_id) === strip(id)) || { ...neoToken(id), balance: '0' }); }
    case '/v1/neo2/address/balances': return ok(Object.fromEntries((body.addresses || [body.address]).filter(Boolean).map(a => [a, neoAssets(a)])));
    case '/v1/neo2/address/utxo': { const h = neoHash(q.get('address')), id = strip(q.get('asset_id'));
      return ok(Object.entries(utxos).filter(([, u]) => u.hash === h && (!id || strip(u.asset) === id)).map(([k, u]) => ({ txid: '0x' + k.split(':')[0], n: +k.split(':')[1], asset_id: u.asset, value: +dec(u.value, 8), amount: +dec(u.value, 8) }))); }
    case '/v1/neo2/txids_valid': return ok((body.txids || []).filter(t => sent.neo2.some(x => strip(x.txid) === strip(t) && x.height < height('neo2'))));
    case '/v1/neo2/nfts': case '/v1/neo2/popular/nft': return ok(data.nfts || []);
    case '/v1/neo2/search/nft': return ok(list(data.nfts, q.get('q'), ['name', 'symbol']));
    case '/v1/neo2/address/nfts': return ok(wallet(q.get('address')).nfts || []);
    case '/v1/neo2/address/nft_tokens': return ok((wallet(q.get('address')).nftTokens || []).filter(t => (!q.get('asset_id') || t.asset_id === q.get('asset_id')) && (!q.get('max_id') || t.id <= +q.get('max_id'))));
    case '/v1/neo2/address/nft/transactions': return ok(wallet(q.get('address')).nftTransactions || []);
    case '/v1/eth/address/nfts': return ok(wallet(q.get('address')).nfts || []);
    case '/v1/eth/address/nfttokens': { const c = lc(q.get('asset_contract_address') || q.get('contract')), k = Object.keys(evm).flatMap(n => ((data.tokens || {})[n] || []).map(t => ({ ...t, chain: n }))).find(t => t.nft && lc(t.contract) === c), mine = [];
      if (!k) return ok((wallet(q.get('address')).nftTokens || []).filter(t => !c || lc(t.contract) === c)); // a deployed contract: its tokens the chain says the address owns
      for (const w of Object.values(wallets)) for (const t of (w.nftTokens || []).filter(t => lc(t.contract) === c))
        if (lc(await evmCall(k.chain, 'eth_call', [{ to: c, data: '0x6352211e' + BigInt(t.token_id).toString(16).padStart(64, '0') }, 'latest'])) === lc(hex32(BigInt(q.get('address'))))) mine.push(t);
      return ok(mine); }
    case '/v1/btc/estimatefee': return ok((data.fees || {}).btc || {});
    case '/v1/btc/address/balance': { const u = btcUtxos(q.get('address')); return ok({ address: q.get('address'), balance: String(u.filter(x => x.confirmations > 0).reduce((a, x) => a + BigInt(x.value), 0n)),
      unconfirmed_balance: String(u.filter(x => !x.confirmations).reduce((a, x) => a + BigInt(x.value), 0n)), txs: btcHistory(q.get('address')).length }); }
    case '/v1/btc/address/utxo': return ok(btcUtxos(q.get('address')));
    case '/v1/btc/address/utxo/used': return ok(sent.btc.filter(t => t.height >= height('btc')).flatMap(t => t.ins) // spent by a pending transaction
      .filter(i => (body.addresses || [body.address]).some(a => btcScript(a) === (btcPrev(i.txid, i.vout) || {}).script)).map(i => ({ ...i, n: i.vout })));
    case '/v1/btc/address/transactions': case '/v1/btc/xpub/transactions': return ok(page(btcHistory(q.get('address') || ''), q));
    case '/v1/dot/address/balance': { const w = wallet(q.get('address')), spent = dotSentBy(q.get('address')).length;
      return ok({ nonce: String((+w.nonce || 0) + spent), ref_count: '1', data: { free: dec(dotFree(q.get('address')), 10), reserved: '0', misc_frozen: '0', free_frozen: '0' } }); }
    case '/v1/dot/address/transactions': { const a = q.get('address');
      return ok(page(dotSentBy(a).map(t => ({ address: a, extrinsic_hash: t.txid, block_index: t.height + 1, block_time: t.time, module: 'balances', call: 'transfer', id: t.id, success: true, destination: t.to, value: dec(t.amount, 10), nonce: Number(t.nonce) })).reverse().concat(wallet(a).transactions || []), q)); }
  }
  if (s[1] === 'neo2') {
    if (s[2] === 'asset' || s[2] === 'nep5') return ok(neoToken(s[3]));
    if (s[2] === 'nft') { const n = (data.nfts || []).find(x => x.asset_id === s[3]); return n ? ok(n) : none('unknown nft'); }
    if (s[2] === 'transactions') return ok(page(neoHistory(s[3], s[4]), q));
    if (s[2] === 'transaction' || (s[2] === 'address' && s[4] === 'transaction')) { const id = s.at(-1), t = Object.values(wallets).flatMap(w => w.chain === 'neo2' ? neoHistory(w.address) : []).find(x => strip(x.txid) === strip(id));
      return t ? ok(neoDetail(t)) : none('unknown transaction'); }
  }
  if (s[1] === 'btc' && s[2] === 'transaction' || s[1] === 'btc' && s[3] === 'transaction') { const t = btcHistory(q.get('address') || s[3]).find(x => strip(x.txid) === strip(s.at(-1))); return t ? ok(t) : none('unknown transaction'); }
  if (s[1] === 'dot' && s[2] === 'transaction') { const t = (await api('GET', new URL('http://x/v1/dot/address/transactions?address=' + s[3]))).data.find(x => x.extrinsic_hash === s[4]); return t ? ok(t) : none('unknown transaction'); }
  if (evm[s[1]]) { const c = s[1], a = q.get('address');
    if (s[2] === 'allowlist') return ok(tk(c));
    if (s[2] === 'search') return ok(list(tk(c), q.get('q'), ['symbol', 'name', 'contract']));
    if (s[2] === 'token') { const t = tk(c).find(x => lc(x.contract) === lc(s[3])); return t ? ok(t) : none('unknown token'); }
    if (s[2] === 'estimatefee') { const g = Number(BigInt(await evmCall(c, 'eth_gasPrice', [])) / 1000000n) / 1000; // gwei
      return ok((data.fees || {})[c] || { fast_gas_price: String(g * 2), fast_time: 15, propose_gas_price: String(g * 1.5), propose_time: 60, safe_gas_price: String(g), safe_time: 180 }); }
    if (s[2] === 'transaction') { for (const w of [...Object.values(wallets).filter(w => w.chain === c)]) { const t = (await evmHistory(c, w.address)).find(x => lc(x.txid) === lc(s[3]));
      if (t) return ok({ ...t, vin: [{ addresses: t.from }], vout: [{ addresses: t.to }], // in the detail's shape
        ethereum_specific: { gas_limit: t.gas_limit, gas_price: t.gas_price, nonce: t.nonce, data: t.data || '', status: t.status } }); }
      const t = await evmCall(c, 'eth_getTransactionByHash', [s[3]]); return t ? ok({ txid: t.hash, from: [t.from], to: [t.to], value: dec(BigInt(t.value), 18), nonce: parseInt(t.nonce, 16) }) : none('unknown transaction'); }
    const tokens = () => Promise.all((wallet(a).tokens || []).map(async t => { const k = tk(c).find(x => lc(x.contract) === lc(t.contract));
      return { ...k, ...t, ...(k && k.deploy ? { balance: await tokenBalance(c, k, a) } : {}) }; }));
    if (p.endsWith('/address/balance')) return ok({ address: a, balance: dec(BigInt(await evmCall(c, 'eth_getBalance', [a, 'latest'])), 18), tokens: await tokens(),
      txs: parseInt(await evmCall(c, 'eth_getTransactionCount', [a, 'latest']), 16), unconfirmed_balance: '0', unconfirmed_txs: 0 });
    const k = tk(c).find(x => lc(x.contract) === lc(q.get('contract')));
    if (p.endsWith('/address/token-balance')) return ok((await tokens()).find(t => lc(t.contract) === lc(q.get('contract'))) || { ...k, balance: k && k.deploy ? await tokenBalance(c, k, a) : '0' });
    if (p.endsWith('/address/transactions')) return ok(page(await evmHistory(c, a), q));
  }
};

(async () => {
  // The API, swap and explorer paths don't clash: one port serves them, so the bare URL alone reaches them too.
  const ports = { api: base, neo: base + 1, ont: base + 2, btc: base + 3, dot: base + 4, eth: base + 5, bsc: base + 6, heco: base + 7 };
  const auth = 'Basic ' + Buffer.from((data.btc || {}).auth || 'rpc:rpc').toString('base64');
  await serve(ports.api, async (...a) => (await api(...a)) ?? (await swap(...a)) ?? ontExplorer(...a));
  await rpc(ports.neo, neoMethods);
  await rpc(ports.ont, ontMethods, r => ({ result: r, error: 0, desc: 'SUCCESS' }));
  await rpc(ports.btc, btcMethods, null, auth);
  await rpc(ports.dot, dotMethods);
  for (const [c, chainId, polyId] of [['eth', 1, 2], ['bsc', 56, 6], ['heco', 128, 7]]) {
    const g = ganache.server({ chain: { chainId }, logging: { quiet: true }, wallet: { totalAccounts: 0 } });
    await new Promise((ok, no) => g.listen(ports[c], '127.0.0.1', e => e ? no(e) : ok()));
    evm[c] = { provider: g.provider, polyId };
    for (const w of Object.values(wallets)) if (w.chain === c) await evmCall(c, 'evm_setAccountBalance', [w.address, '0x' + raw(w.balance || '0', 18).toString(16)]);
    await deployTokens(c); await deploySwap(c);
  }
  const u = k => 'http://127.0.0.1:' + ports[k], hosts = {
    'api.demo.example': 'api', 'fapi.ngd.network': 'api', 'neo2-mainnet.rpcnode.example': 'neo', 'ont-mainnet.rpcnode.example': 'ont', 'ont-mainnet.o3node.org': 'ont',
    'explorer.ont.io': 'api', 'btc-mainnet.node.example': 'btc', 'polkadot-mainnet.rpcnode.example': 'dot', 'site.demo.example': 'api',
    'aggregator.api.example': 'api', 'bridge.poly.network': 'api', 'swap.poly.network': 'api' };
  for (const c of ['eth', 'bsc', 'heco']) for (const h of [c + '-mainnet.rpc-node.example', c + '-mainnet.rpcnode.example', c + '-mainnet.rpc.example', c + '-mainnet.node.example', c + '-mainnet.example']) hosts[h] = c;
  hosts['bsc-dataseed1.binance.org'] = 'bsc'; hosts['http-mainnet.hecochain.com'] = 'heco';
  console.log('O3_SERVER=' + [u('api'), ...Object.entries(hosts).map(([h, k]) => h + '=' + u(k))].join(','));
  process.stdin.on('end', () => process.exit(0)).resume(); // ends with its starter
})().catch(e => { console.error(e.stack || e); process.exit(1); });
