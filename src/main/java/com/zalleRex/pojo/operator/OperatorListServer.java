package com.zalleRex.pojo.operator;

public class OperatorListServer {
}
