package com.yy.only.base.config;

public class Config$News {
    public String block;
    public String column;
    public String choujiang;
    public String push_interval;
}
