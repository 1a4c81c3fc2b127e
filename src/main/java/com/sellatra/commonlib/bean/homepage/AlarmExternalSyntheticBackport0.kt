package com.sellatra.commonlib.bean.homepage
