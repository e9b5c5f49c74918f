#!/usr/bin/env python3
"""Stand-in for the app's backend API server: a small working replacement written for this project.

Python 3 standard library only. Start: python3 stubs/api_server.py PORT   (binds 127.0.0.1; PORT 0 takes a free one,
the first line printed names it). Seeded from stubs/api_data.json (or the data file given after PORT); all state lives in memory and is gone on exit.

Transport, as utils/RequestUtil and network/ApiResponseHandler use it:
- POST /<area>/<name>.api with the parameters in the query string and as a JSON body. The body holds exactly the
  non-null parameters, so it wins; the query string serves when there is no body.
- sign = md5 hex of "k=v&k=v..." (keys sorted, null values skipped, sign itself left out) + "&key=" + SIGN_KEY.
  A missing or wrong sign is refused.
- member/* calls need the session id that home/login.api answers, sent back as the cookie WEBSESSIONID.
- Answer: {"success": "0000" (done) | "0001" (no or stale session) | other code, "message": ..., "result": ...}.
  Values the app reads as strings are strings; booleans, ints and longs only where the app reads those.
Also served (GET): /image.html?id= (a small PNG, colour from the id), the update download, the HTML pages of the seed
and /project/agreement/<investId>.html. SMS codes are "sent" by printing "SMS mobile=... operation=... code=...".
One line per request is logged to stdout.
"""
import datetime
import hashlib
import io
import json
import os
import random
import re
import struct
import sys
import threading
import time
import traceback
import uuid
import zipfile
import zlib
from decimal import Decimal, InvalidOperation, ROUND_DOWN
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

SIGN_KEY = "YOUR_SIGN_KEY"  # the key utils/RequestUtil.signParams signs with
SESSION_IDLE = 30 * 60  # seconds a session lives unused
SMS_LIFE = 10 * 60  # seconds an SMS code stays valid
SMS_OPERATIONS = ("register", "find_password", "find_dealpassword", "recharge")
STATUS_NAME = {40: "预售中", 50: "热卖中", 60: "已售罄", 70: "还款中", 80: "项目完成"}
LIST_ORDER = {50: 0, 40: 1, 60: 2, 70: 3, 80: 4}
TYPE_NAME = {"10": "保理", "20": "租赁", "30": "收费权", "40": "信贷"}
INVEST_STATUS_NAME = {40: "投资成功", 50: "投资成功", 60: "投资成功", 70: "收益中", 80: "已结清"}
CENT = Decimal("0.01")

DATA = json.load(open(sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "api_data.json"), encoding="utf-8"))
START = datetime.datetime.now().replace(microsecond=0)
LOCK = threading.Lock()
PROJECTS, MEMBERS, INVESTS, SESSIONS, SMS, FEEDBACK = {}, {}, {}, {}, {}, []
BANKS = {b["bank"]: b for b in DATA["banks"]}
COUNTER = [0]


class Refused(Exception):
    """A request turned down: answered as {"success": code, "message": message}."""

    def __init__(self, message, code="1000"):
        super().__init__(message)
        self.code = code


# ---- small helpers ----------------------------------------------------------------------------------------------

def next_id(prefix):
    COUNTER[0] += 1
    return "%s%d" % (prefix, 5000 + COUNTER[0])


def at(days, hour):
    """The seed's day offset (from the server's start) as a time of day."""
    return (START + datetime.timedelta(days=days)).replace(hour=hour, minute=0, second=0)


def add_months(d, k):
    y, m = divmod(d.month - 1 + k, 12)
    month_days = [31, 29 if (d.year + y) % 4 == 0 else 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31]
    return d.replace(year=d.year + y, month=m + 1, day=min(d.day, month_days[m]))


def ts(d):
    return d.strftime("%Y-%m-%d %H:%M:%S")


def ds(d):
    return d.strftime("%Y-%m-%d")


def ms(d):
    return int(d.timestamp() * 1000)


def fmt(v):
    return str(Decimal(v).quantize(CENT))


def fmtc(v):
    return "{:,.2f}".format(Decimal(v).quantize(CENT))


def mask_phone(mobile):
    return mobile[:3] + "****" + mobile[7:]


def money(text):
    try:
        v = Decimal(text.replace(",", "")).quantize(CENT, ROUND_DOWN)
    except InvalidOperation:
        raise Refused("请输入正确的金额")
    if not v > 0:
        raise Refused("请输入正确的金额")
    return v


def check_password(pw):
    if not 6 <= len(pw) <= 18:
        raise Refused("密码长度应为6-18位")
    return pw


def use_sms(mobile, operation, code):
    """Checks the code sent to (mobile, operation) and uses it up."""
    saved = SMS.get((mobile, operation))
    if not code:
        raise Refused("请输入短信验证码")
    if not saved or saved[0] != code or time.time() - saved[1] > SMS_LIFE:
        raise Refused("短信验证码错误或已过期")
    del SMS[(mobile, operation)]


def check_deal_password(m, given):
    if not m["dealPassword"]:
        raise Refused("请先设置交易密码")
    if given != m["dealPassword"]:
        raise Refused("交易密码错误")


def newest_first(records):
    """By "time", newest first; of records made in the same second the later one first."""
    return sorted(reversed(list(records)), key=lambda v: v["time"], reverse=True)


def page(r, rows):
    """Rows start..start+limit, as the list screens page them (start is a row offset)."""
    start, limit = r.int("start", 0), r.int("limit", 10)
    return {"total": str(len(rows)), "datas": rows[max(start, 0):max(start, 0) + max(limit, 0)]}


# ---- projects, investments, repayment plans ----------------------------------------------------------------------

def status(p):
    if p["status"] == 40 and p["canInvestAt"] and p["canInvestAt"] <= datetime.datetime.now():
        p["status"] = 50  # pre-sale opens
    return p["status"]


def rate(p):
    return Decimal(p["prjInterestRateBasic"]) + Decimal(p.get("prjInterestRateActive", "0"))


def make_plan(p, amount):
    """Repayment terms from the day after the collection ends: monthly interest and the principal at the end, or one
    term of principal and interest for a period in days."""
    start = (p["collectEnd"] + datetime.timedelta(days=1)).replace(hour=10)
    period, r = int(p["prjPeriod"]), rate(p) / 100
    if p["periodUnit"] == "D":
        return [dict(term=1, date=start + datetime.timedelta(days=period), principal=amount,
                     interest=(amount * r * period / 365).quantize(CENT), paid=False)]
    monthly = (amount * r / 12).quantize(CENT)
    return [dict(term=k, date=add_months(start, k), principal=amount if k == period else Decimal("0.00"),
                 interest=monthly, paid=False) for k in range(1, period + 1)]


def add_investment(m, p, amount, when, invest_id=None):
    inv = dict(investId=invest_id or next_id("I"), mobile=m["mobile"], prjCode=p["prjCode"], amount=amount, time=when,
               plan=make_plan(p, amount), pfSequnce=when.strftime("%Y%m%d%H%M%S") + m["mobile"][-4:])
    INVESTS[inv["investId"]] = inv
    m["investIds"].append(inv["investId"])
    p["investIds"].append(inv["investId"])
    m["flows"].append(dict(flowType="投标", amount=amount, fee=Decimal("0"), time=when, status="成功"))
    return inv


def project_item(p):
    sold = p["plan"] - p["surplus"]
    st = status(p)
    item = dict(p["fields"], prjStatus=str(st), prjStatusName=STATUS_NAME[st], prjTypeName=TYPE_NAME[p["prjType"]],
                prjCanInvest={40: "1", 50: "2"}.get(st, "3"), prjInterestRateActual=str(rate(p)),
                prjPeriodUnitName="天" if p["periodUnit"] == "D" else "个月",
                prjCanInvestTime=ts(p["canInvestAt"]) if p["canInvestAt"] else None,
                prjCollectEndDate=ds(p["collectEnd"]), surplusAmount=fmt(p["surplus"]), prjAmountPlan=fmt(p["plan"]),
                schedule=int(sold * 100 / p["plan"]))
    return {k: v for k, v in item.items() if v is not None}


def project_list(r, category_test):
    ps = [p for p in PROJECTS.values() if category_test(p["prjCategory"])]
    ps.sort(key=lambda p: (LIST_ORDER[status(p)], -p["release"].timestamp(), p["prjCode"]))
    return page(r, [project_item(p) for p in ps])


def find_project(r):
    p = PROJECTS.get(r.get("prjCode"))
    if not p:
        raise Refused("项目不存在")
    return p


# ---- members -----------------------------------------------------------------------------------------------------

def new_member(mobile, password, reg_time, invite_code, **more):
    m = dict(mobile=mobile, password=password, dealPassword=None, realName=None, idNo=None, regTime=reg_time,
             balance=Decimal("0.00"), frozen=Decimal("0.00"), inviteCode=invite_code, invitedBy=None, cards=[],
             investIds=[], flows=[])
    m.update(more)
    MEMBERS[mobile] = m
    return m


def find_card(m, card_id):
    for c in m["cards"]:
        if c["bindCardId"] == card_id:
            return c
    raise Refused("银行卡不存在")


def mask_card(no):
    return no[:4] + " **** **** " + no[-4:]


def add_flow(m, kind, amount):
    m["flows"].append(dict(flowType=kind, amount=amount, fee=Decimal("0"), time=datetime.datetime.now().replace(
        microsecond=0), status="成功"))


# ---- handlers: each takes the request and answers (message, result) ---------------------------------------------

def h_version(r):
    newest = DATA["version"]
    try:
        current = int(r.get("appversion"))
    except ValueError:
        current = 0
    # An update is offered when the seeded newest versionCode is above the appversion the app sends.
    if newest["versionCode"] > current:
        return "发现新版本 v" + newest["versionName"], r.url(newest["path"])
    return "当前已是最新版本", "-1"


def h_login(r):
    m = MEMBERS.get(r.get("mobile"))
    if not m or m["password"] != r.get("password"):
        raise Refused("手机号或密码错误")
    sid = uuid.uuid4().hex.upper()
    SESSIONS[sid] = [m["mobile"], time.time()]
    return "登录成功", sid


def h_sms(r):
    mobile, op = r.mobile(), r.get("operation")
    if op not in SMS_OPERATIONS:
        raise Refused("不支持的短信类型")
    if op == "register" and mobile in MEMBERS:
        raise Refused("该手机号已注册")
    if op != "register" and mobile not in MEMBERS:
        raise Refused("该手机号未注册")
    code = "%06d" % random.randint(0, 999999)
    SMS[(mobile, op)] = (code, time.time())
    print("SMS mobile=%s operation=%s code=%s" % (mobile, op, code), flush=True)
    return "验证码已发送至" + mask_phone(mobile), None


def h_register(r):
    mobile = r.mobile()
    if mobile in MEMBERS:
        raise Refused("该手机号已注册")
    password = check_password(r.need("password", "登录密码"))
    use_sms(mobile, "register", r.get("smsCode"))
    code = "DX%04d" % (len(MEMBERS) + 8000)
    new_member(mobile, password, datetime.datetime.now().replace(microsecond=0), code)
    return "注册成功", None


def h_findpwd(r):
    mobile = r.mobile()
    if mobile not in MEMBERS:
        raise Refused("该手机号未注册")
    password = check_password(r.need("password", "新密码"))
    use_sms(mobile, "find_password", r.get("code"))
    MEMBERS[mobile]["password"] = password
    return "密码重置成功，请重新登录", None


def h_index(r):
    on_sale = [p for p in PROJECTS.values() if status(p) == 50]
    on_sale.sort(key=lambda p: (-p["release"].timestamp(), p["prjCode"]))
    novice = [p for p in on_sale if p["prjCategory"] == "10"][:1]
    specials = novice + [p for p in on_sale if p["prjCategory"] != "10"][:3]
    spread = [dict(b, imageUrl=r.url(b["imageUrl"])) for b in DATA["spread"]]
    return None, {"spread": spread, "specials": [project_item(p) for p in specials]}


def h_dictionary(r):
    values = DATA["dictionary"].get(r.get("code") or r.get("catalog"), [])
    return None, [{"dictValue": r.url(v)} for v in values]


def h_listn(r):
    return None, project_list(r, lambda c: c == "10")


def h_listd(r):
    return None, project_list(r, lambda c: c != "10")


def h_prj_detail(r):
    p = find_project(r)
    left = (p["collectEnd"] - datetime.datetime.now()).total_seconds()
    plan = make_plan(p, Decimal("100"))
    data = dict(project_item(p), prjAmountInvestLeast=fmt(p["least"]), relaseDate=ds(p["release"]),
                prjLatestDate=ds(plan[-1]["date"]), surplusTime=str(int(left * 1000)) if status(p) == 50 and left > 0 else "0")
    return None, {"prjData": data, "finAppData": {"detail": p["detail"],
                                                  "pics": [{"picArchiveId": x} for x in p["pics"]]}}


def h_listinvest(r):
    p = find_project(r)
    invs = newest_first(INVESTS[i] for i in p["investIds"])
    return None, page(r, [dict(memberName=mask_phone(v["mobile"]), investTime=ts(v["time"]), investAmount=fmt(v["amount"]),
                               investStatus="成功") for v in invs])


def h_center(r):
    m = r.member
    invs = [INVESTS[i] for i in m["investIds"]]
    terms = [t for v in invs for t in v["plan"]]
    by_status = lambda s: str(sum(1 for v in invs if status(PROJECTS[v["prjCode"]]) == s))
    flows_total = lambda kind: fmt(sum((f["amount"] for f in m["flows"] if f["flowType"] == kind), Decimal(0)))
    invite_url = r.url("/page/invite.html?code=" + m["inviteCode"])
    return None, {
        "AdAsset": dict(memberCertificate=bool(m["realName"]), dealPass=bool(m["dealPassword"]),
                        assetFund=fmtc(m["balance"] + m["frozen"]), assetAvailableBalance=fmtc(m["balance"]),
                        assetInterestInTotal=fmt(sum((t["interest"] for t in terms if t["paid"]), Decimal(0))),
                        assetRepayingPrincipal=fmt(sum((t["principal"] for t in terms if not t["paid"]), Decimal(0))),
                        assetRechargeTotal=flows_total("充值"), assetWithDrawTotal=flows_total("提现"),
                        memberComMobile=m["mobile"], memberName=m["realName"] or "", memberCertificateNo=m["idNo"] or ""),
        "memberInfo": dict(memberCardCount=len(m["cards"]), memberPhone=m["mobile"], memberRegTime=ms(m["regTime"]),
                           memberInviteCode=m["inviteCode"], memberInviteUrl=invite_url,
                           memberInviteReciveUrl=invite_url + "&from=qrcode"),
        "Statistics": dict(total=str(len(invs)), investTotal=fmt(sum((v["amount"] for v in invs), Decimal(0))),
                           collecting=by_status(50), collectOver=by_status(60), repaying=by_status(70)),
        "memberBanner": [dict(b, imageUrl=r.url(b["imageUrl"])) for b in DATA["memberBanner"]]}


def h_rechargeinfo(r):
    m = r.member
    cards = [dict(bindCardId=c["bindCardId"], bank=c["bank"], cardNo=mask_card(c["cardNo"]), withDrawLimit=fmt(m["balance"]),
                  dayLimit=BANKS[c["bank"]]["dayLimit"], flowLimit=BANKS[c["bank"]]["flowLimit"]) for c in m["cards"]]
    banks = [dict(bank=b["bank"], bankName=b["bankName"], bankLimit=b["bankLimit"]) for b in DATA["banks"]]
    return None, {"outMyBindCards": cards, "outCanBindBanks": banks}


def h_bindcards(r):
    m = r.member
    return None, [dict(bindCardId=c["bindCardId"], bank=c["bank"], bankName=BANKS[c["bank"]]["bankName"],
                       cardNo=mask_card(c["cardNo"]), accHolderPhone=mask_phone(m["mobile"]), withDrawLimit=fmt(m["balance"]),
                       canUnBind=c["canUnBind"]) for c in m["cards"]]


def h_unbindcard(r):
    card = find_card(r.member, r.get("cardId"))
    if card["canUnBind"] == "0":
        raise Refused("该卡为安全卡，不可解绑")
    r.member["cards"].remove(card)
    return "解绑成功", None


def h_recharge(r):
    m = r.member
    if not m["realName"]:
        raise Refused("请先完成实名认证")
    amount = money(r.get("amount"))
    if r.get("cardId"):
        card = find_card(m, r.get("cardId"))
        bank = card["bank"]
    else:
        bank, card_no = r.get("bank"), r.get("cardNo").replace(" ", "")
        if bank not in BANKS:
            raise Refused("请选择银行")
        if not re.fullmatch(r"\d{12,19}", card_no):
            raise Refused("请输入正确的银行卡号")
        if any(c["cardNo"] == card_no for c in m["cards"]):
            raise Refused("该卡已绑定")
        card = None
    if amount > Decimal(BANKS[bank]["flowLimit"]) * 10000:
        raise Refused("超过单笔充值限额%s万元" % BANKS[bank]["flowLimit"])
    use_sms(m["mobile"], "recharge", r.get("smsCode"))
    if card is None:
        m["cards"].append(dict(bindCardId=next_id("C"), bank=bank, cardNo=card_no, canUnBind="1"))
    m["balance"] += amount
    add_flow(m, "充值", amount)
    return "充值成功", None


def h_withdraw(r):
    m = r.member
    find_card(m, r.get("cardId"))
    amount = money(r.get("amount"))
    if amount < 10:
        raise Refused("单笔提现金额不低于10元")
    if amount > m["balance"]:
        raise Refused("提现金额超过可用余额")
    check_deal_password(m, r.get("dealPass"))
    m["balance"] -= amount
    add_flow(m, "提现", amount)
    return "提现成功", None


def h_balance(r):
    p = find_project(r)
    most = min(r.member["balance"], p["surplus"]) if status(p) == 50 else Decimal(0)
    return None, {"investAmount": str(most.quantize(Decimal(1), ROUND_DOWN))}


def h_expected(r):
    p = find_project(r)
    amount = money(r.get("amount"))
    return None, fmt(sum(t["interest"] for t in make_plan(p, amount)))


def h_prjinvest(r):
    m, p = r.member, find_project(r)
    amount = money(r.get("amount"))
    if status(p) != 50:
        raise Refused("该项目当前不可投资")
    if amount > p["surplus"]:
        raise Refused("投资金额超过剩余可投金额%s元" % fmt(p["surplus"]))
    if amount < p["least"] and amount != p["surplus"]:
        raise Refused("投资金额不低于起投金额%s元" % fmt(p["least"]))
    if amount > m["balance"]:
        raise Refused("账户余额不足，请先充值")
    check_deal_password(m, r.get("dealPwd"))
    m["balance"] -= amount
    p["surplus"] -= amount
    if p["surplus"] == 0:
        p["status"] = 60  # sold out
    add_investment(m, p, amount, datetime.datetime.now().replace(microsecond=0))
    return "投资成功", True


def h_realname(r):
    m = r.member
    if m["realName"]:
        raise Refused("您已完成实名认证")
    name, card = r.need("userName", "真实姓名"), r.need("userCard", "身份证号").upper()
    if not re.fullmatch(r"\d{17}[\dX]", card):
        raise Refused("请输入正确的身份证号")
    m["realName"], m["idNo"] = name, card
    return "实名认证成功", None


def h_setdealpwd(r):
    m = r.member
    if r.get("mobile") != m["mobile"]:
        raise Refused("手机号与当前账户不符")
    if r.get("loginPassword") != m["password"]:
        raise Refused("登录密码错误")
    deal = check_password(r.need("dealPassword", "交易密码"))
    use_sms(m["mobile"], "find_dealpassword", r.get("smsCode"))
    m["dealPassword"] = deal
    return "交易密码设置成功", None


def h_changeloginpwd(r):
    m = r.member
    if r.get("mobile") != m["mobile"]:
        raise Refused("手机号与当前账户不符")
    if r.get("oldPassword") != m["password"]:
        raise Refused("原登录密码错误")
    new = check_password(r.need("newPassword", "新密码"))
    use_sms(m["mobile"], "find_password", r.get("smsCode"))
    m["password"] = new
    return "登录密码修改成功", None


def h_invite_list(r):
    invitees = sorted((v for v in MEMBERS.values() if v["invitedBy"] == r.member["mobile"]), key=lambda v: v["regTime"],
                      reverse=True)
    first = lambda v: min((INVESTS[i]["time"] for i in v["investIds"]), default=None)
    return None, page(r, [dict(bindPhone=mask_phone(v["mobile"]), registTime=ts(v["regTime"]),
                               firstInvestTime=ts(first(v)) if first(v) else "-") for v in invitees])


def h_flows(r):
    kind = {"recharge": "充值", "withdraw": "提现"}.get(r.get("type"))
    flows = newest_first(f for f in r.member["flows"] if kind is None or f["flowType"] == kind)
    return None, page(r, [dict(flowType=f["flowType"], flowStartTime=ts(f["time"]), flowAmountOper=fmt(f["amount"]),
                               flowStatusName=f["status"], flowFee=fmt(f["fee"])) for f in flows])


def h_claims(r):
    wanted = r.get("status")
    invs = [INVESTS[i] for i in r.member["investIds"]]
    invs = newest_first(v for v in invs if not wanted or str(status(PROJECTS[v["prjCode"]])) == wanted)
    rows = []
    for v in invs:
        p = PROJECTS[v["prjCode"]]
        rows.append(dict(investId=v["investId"], prjCode=p["prjCode"], prjName=p["prjName"], prjType=p["prjType"],
                         prjTypeName=TYPE_NAME[p["prjType"]], investAmount=fmt(v["amount"]),
                         prjInterestRateActual=str(rate(p)), investTime=ts(v["time"])))
    return None, page(r, rows)


def h_invest_detail(r):
    v = INVESTS.get(r.get("investId"))
    if not v or v["mobile"] != r.member["mobile"]:
        raise Refused("投资记录不存在")
    p = PROJECTS[v["prjCode"]]
    unpaid = [t for t in v["plan"] if not t["paid"]]
    repays = [dict(repTerm=str(t["term"]), repOriginDate=ds(t["date"]), repActualdate=ds(t["date"]) if t["paid"] else None,
                   repPrincipalPlan=fmt(t["principal"]), repInterestPlan=fmt(t["interest"]),
                   repAmountPlan=fmt(t["principal"] + t["interest"]), overDue="0", repSubsidyPlan="0.00",
                   repAmount=fmt(t["principal"] + t["interest"]) if t["paid"] else None,
                   repStatus="已还" if t["paid"] else "待还") for t in v["plan"]]
    result = dict(project_item(p), agreementId=v["investId"], pfSequnce=v["pfSequnce"], prjRepayModeName=p["prjRepayModeName"],
                  investId=v["investId"], investStatusName=INVEST_STATUS_NAME[status(p)], investTime=ts(v["time"]),
                  investAmount=fmt(v["amount"]), repayingPrincipal=fmt(sum((t["principal"] for t in unpaid), Decimal(0))),
                  repayingInterest=fmt(sum((t["interest"] for t in unpaid), Decimal(0))), repays=repays)
    return "查询成功", result


def h_cms_list(r):
    subject, part = r.get("subject"), r.get("part")
    rows = [a for a in DATA["articles"] if a["subject"] == subject and (not part or a["part"] == part)]
    rows.sort(key=lambda a: a["day"], reverse=True)
    return None, page(r, [dict(id=a["id"], title=a["title"], author=a["author"], content=a["content"],
                               dataInsertTime=ms(at(a["day"], 9))) for a in rows])


def h_feedback(r):
    info = r.need("feedinfo", "反馈内容")
    FEEDBACK.append(dict(name=r.get("name"), phone=r.get("phone"), feedinfo=info, time=ts(datetime.datetime.now())))
    return "感谢您的反馈", None


ROUTES = {
    "home/version.api": h_version, "home/login.api": h_login, "home/sms.api": h_sms, "home/register.api": h_register,
    "home/findpwd.api": h_findpwd, "home/index.api": h_index, "home/dictionary.api": h_dictionary,
    "project/listn.api": h_listn, "project/listd.api": h_listd, "project/prjDetail.api": h_prj_detail,
    "project/listinvest.api": h_listinvest,
    "member/center.api": h_center, "member/rechargeinfo.api": h_rechargeinfo, "member/bindcards.api": h_bindcards,
    "member/unbindcard.api": h_unbindcard, "member/recharge.api": h_recharge, "member/withdraw.api": h_withdraw,
    "member/balance.api": h_balance, "member/expected.api": h_expected, "member/prjinvest.api": h_prjinvest,
    "member/realname.api": h_realname, "member/setdealpwd.api": h_setdealpwd,
    "member/changeloginpwd.api": h_changeloginpwd, "member/inviteList.api": h_invite_list,
    "member/zjgllb.api": h_flows, "member/cgzqlb.api": h_claims, "member/investdetail.api": h_invest_detail,
    "cms/list.api": h_cms_list, "util/feedback.api": h_feedback,
}


class Req:
    """One API call: its parameters, the session's member (member/* calls) and this server's base URL."""

    def __init__(self, params, member, base):
        self.params, self.member, self.base = params, member, base

    def get(self, name):
        v = self.params.get(name)
        return "" if v is None else str(v).strip()

    def need(self, name, label):
        v = self.get(name)
        if not v:
            raise Refused("请输入" + label)
        return v

    def int(self, name, default):
        try:
            return int(self.get(name) or default)
        except ValueError:
            raise Refused("参数%s不正确" % name)

    def mobile(self):
        v = self.get("mobile")
        if not re.fullmatch(r"1\d{10}", v):
            raise Refused("请输入正确的手机号")
        return v

    def url(self, path):
        """Seed paths ("/...") become URLs on this server."""
        return self.base + path if path.startswith("/") else path


def signed(params):
    text = "&".join("%s=%s" % (k, params[k]) for k in sorted(params) if k != "sign" and params[k] is not None)
    return hashlib.md5((text + "&key=" + SIGN_KEY).encode("utf-8")).hexdigest() == params.get("sign")


def session_member(cookie):
    sid = None
    for part in (cookie or "").split(";"):
        k, _, v = part.strip().partition("=")
        if k == "WEBSESSIONID":
            sid = v
    entry = SESSIONS.get(sid)
    if not entry or time.time() - entry[1] > SESSION_IDLE:
        SESSIONS.pop(sid, None)
        raise Refused("登录已失效，请重新登录", "0001")
    entry[1] = time.time()
    return MEMBERS[entry[0]]


def call_api(path, query, body, cookie, base):
    handler = ROUTES.get(path)
    if not handler:
        raise Refused("接口不存在", "1404")
    params = body or query  # the JSON body holds the signed parameters; the query string when no body came
    if not signed(params):
        raise Refused("签名错误", "1001")
    member = session_member(cookie) if path.startswith("member/") else None
    message, result = handler(Req(dict(query, **params), member, base))
    return {"success": "0000", "message": message or "操作成功", "result": result}


# ---- non-API answers: image, download, pages ----------------------------------------------------------------------

def png(seed, w=160, h=80):
    """A small PNG in a colour taken from the id, with a lighter band across the middle."""
    c = hashlib.md5(seed.encode("utf-8")).digest()[:3]
    light = bytes(min(255, x + 90) for x in c)
    raw = b"".join(b"\0" + (light if h // 3 <= y < 2 * h // 3 else c) * w for y in range(h))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def apk_bytes():
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w") as z:
        z.writestr("README.txt", "Stand-in update package, version %s (%d)\n" % (DATA["version"]["versionName"],
                                                                              DATA["version"]["versionCode"]))
    return out.getvalue()


def html(title, body):
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
            "<title>%s</title></head><body><h3>%s</h3>%s</body></html>" % (title, title, body)).encode("utf-8")


def static(path, query):
    """(content type, bytes) for a GET of a non-API path, or None."""
    if path == "/image.html":
        return "image/png", png(query.get("id", ""))
    if path == DATA["version"]["path"]:
        return "application/vnd.android.package-archive", apk_bytes()
    if path in DATA["pages"]:
        page_ = DATA["pages"][path]
        return "text/html; charset=utf-8", html(page_["title"], page_["body"])
    found = re.fullmatch(r"/project/agreement/(\w+)\.html", path)
    if found and found.group(1) in INVESTS:
        v = INVESTS[found.group(1)]
        p = PROJECTS[v["prjCode"]]
        return "text/html; charset=utf-8", html("订单协议", "<p>订单号：%s</p><p>项目：%s</p><p>出借人：%s</p><p>出借金额：%s元，"
                                                "年化利率%s%%，期限%s%s。</p>" % (
                                                    v["pfSequnce"], p["prjName"], mask_phone(v["mobile"]), fmt(v["amount"]),
                                                    rate(p), p["prjPeriod"], "天" if p["periodUnit"] == "D" else "个月"))
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.answer()

    def do_POST(self):
        self.answer()

    def read_body(self):
        if self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    self.rfile.readline()
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def answer(self):
        parts = urlsplit(self.path)
        query = dict(parse_qsl(parts.query, keep_blank_values=True))
        body = self.read_body().decode("utf-8", "replace").strip()
        base = "http://" + (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port)
        if parts.path.endswith(".api"):
            try:
                fields = json.loads(body) if body.startswith("{") else dict(parse_qsl(body, keep_blank_values=True))
                fields = {k: v if v is None or isinstance(v, str) else json.dumps(v) for k, v in fields.items()}
                with LOCK:
                    reply = call_api(parts.path.lstrip("/"), query, fields, self.headers.get("Cookie"), base)
            except Refused as e:
                reply = {"success": e.code, "message": str(e)}
            except Exception:
                traceback.print_exc()
                reply = {"success": "9000", "message": "服务器繁忙，请稍后再试"}
            self.send(200, "application/json; charset=utf-8", json.dumps(reply, ensure_ascii=False).encode("utf-8"),
                      reply["success"] + " " + reply["message"])
            return
        with LOCK:
            found = static(parts.path, query) if self.command == "GET" else None
        if found:
            self.send(200, found[0], found[1], "%d bytes" % len(found[1]))
        else:
            self.send(404, "text/plain; charset=utf-8", b"not found", "not found")

    def send(self, code, kind, data, note):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)
        print("%s %s -> %d %s" % (self.command, urlsplit(self.path).path, code, note), flush=True)

    def log_message(self, *args):
        pass  # one line per request is printed by send()


def load():
    for s in DATA["projects"]:
        fields = {k: v for k, v in s.items() if k in ("prjCode", "prjName", "prjType", "prjCategory", "prjInterestRateBasic",
                                                    "prjInterestRateActive", "prjPeriod", "prjPeriodMax",
                                                    "prjRepayModeName", "prjRepayDateMode", "prjQiXiDateModeName")}
        PROJECTS[s["prjCode"]] = dict(s, fields=fields, status=s["prjStatus"], plan=Decimal(s["prjAmountPlan"]),
                                      surplus=Decimal(s["surplusAmount"]), least=Decimal(s["prjAmountInvestLeast"]),
                                      release=at(s["releaseDay"], 9), collectEnd=at(s["collectEndDay"], 20),
                                      canInvestAt=at(s["canInvestDay"], 10) if "canInvestDay" in s else None, investIds=[])
    for s in DATA["members"]:
        m = new_member(s["mobile"], s["password"], at(s["regDay"], 9), s["inviteCode"], dealPassword=s["dealPassword"],
                       realName=s["realName"], idNo=s["idNo"], invitedBy=s["invitedBy"], balance=Decimal(s["balance"]),
                       frozen=Decimal(s["frozen"]), cards=[dict(c) for c in s["cards"]],
                       flows=[dict(flowType=f["flowType"], amount=Decimal(f["amount"]), fee=Decimal(f["fee"]),
                                   time=at(f["day"], 11), status="成功") for f in s["flows"]])
        for i in s["investments"]:
            p = PROJECTS[i["prjCode"]]
            inv = add_investment(m, p, Decimal(i["amount"]), at(i["day"], 14), i["investId"])
            for t in inv["plan"]:  # terms already due in repaying or finished projects count as repaid
                t["paid"] = p["status"] == 80 or (p["status"] == 70 and t["date"] <= START)


if __name__ == "__main__":
    load()
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8089), Handler)
    print("api_server listening on http://127.0.0.1:%d" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
