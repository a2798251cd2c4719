"""Stand-in for the course backend behind https://api.example/ and https://exam.example/ (not available here).

python3 stubs/server.py PORT  -- serves on 127.0.0.1; answers {"ret": ..., "data": ..., "msg": ...} from stubs/data.json.
Logins, orders and payments live in memory while it runs."""
import hashlib
import json
import os
import sys
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json'), encoding='utf-8'))
TOKENS, ORDERS = {}, {}


class Fail(Exception):
    def __init__(self, ret, msg):
        self.ret, self.msg = ret, msg


def user(f):
    if f.get('token') not in TOKENS:
        raise Fail(401, '请先登录')
    return TOKENS[f['token']]


def exam(u, examid):
    if str(examid) not in u['exams']:
        raise Fail(404, '没有这套试卷')
    return next(e for e in DATA['exams'] if str(e['examid']) == str(examid))


def login(f):
    for u in DATA['users']:
        if (u['mobile'], u['password']) == (f.get('mobile'), f.get('password')):
            token = uuid.uuid4().hex
            TOKENS[token] = u
            return {'token': token, 'user': {k: u[k] for k in ('id', 'nickname', 'avatar')}}
    raise Fail(400, '手机号或密码错误')


def videos(f):
    listed = [v for v in DATA['videos'] if int(f.get('listType', 0)) in v['lists']]
    return {'videos': [{k: v[k] for k in v if k != 'lists'} for v in listed]}


def my_exams(f):
    u = user(f)
    return {'score': u['score'], 'price': DATA['price'], 'exam': [
        {'examid': e['examid'], 'subject': e['subject'], 'c': len(e['questions']), 'isfinish': u['exams'][str(e['examid'])],
         'ispay': int(e['examid'] in u['paid'])} for e in DATA['exams'] if str(e['examid']) in u['exams']]}


def put_order(f):
    u = user(f)
    e = exam(u, f.get('examid'))
    order = {'orderid': uuid.uuid4().hex, 'appid': DATA['wx']['appid'], 'partnerid': DATA['wx']['partnerid'],
             'prepayid': 'wx' + uuid.uuid4().hex, 'package': 'Sign=WXPay', 'noncestr': uuid.uuid4().hex,
             'timestamp': str(int(time.time()))}
    signed = '&'.join('%s=%s' % (k, order[k]) for k in sorted(order) if k != 'orderid') + '&key=' + DATA['wx']['key']
    order['sign'] = hashlib.md5(signed.encode()).hexdigest().upper()
    ORDERS[order['orderid']] = (u, e['examid'])
    return order


def confirm_order(f):
    u = user(f)
    if ORDERS.get(f.get('orderid'), (None,))[0] is not u:
        raise Fail(404, '订单不存在')
    examid = ORDERS.pop(f['orderid'])[1]
    u['paid'].append(examid)
    return {'orderid': f['orderid'], 'examid': examid}


SERVICES = {
    'User.Login': login,
    'Video.GetListNew': videos,
    'Video.GetList': videos,
    'User.Jiguang_update': lambda f: {'jgid': 'keju%d' % user(f)['id']},
    'User.GetMyStudyExam': my_exams,
    'User.GetMyStudyExamS': lambda f: {'lib': exam(user(f), f.get('examid'))['questions']},
    'Order.GetTimeScore': lambda f: {'totaltime': user(f)['totaltime']},
    'Order.PutOrder': put_order,
    'Order.ConfirmOrder': confirm_order,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode()
        form = {k: v[0] for k, v in parse_qs(body).items()}
        service = parse_qs(urlparse(self.path).query).get('service', [''])[0]
        try:
            if service not in SERVICES:
                raise Fail(404, '没有这个接口')
            answer = {'ret': 200, 'data': SERVICES[service](form), 'msg': ''}
        except Fail as e:
            answer = {'ret': e.ret, 'data': {}, 'msg': e.msg}
        out = json.dumps(answer, ensure_ascii=False).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()
