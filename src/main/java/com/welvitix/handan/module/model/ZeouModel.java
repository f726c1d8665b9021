package com.welvitix.handan.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * Partner preferences; the int fields are codes listed below.
 */
public class ZeouModel implements Serializable {

   public int income;
   public int profession;
   public int marital_status;
   public int education;
    public int child_status;
    public int years_to_marry;
//    income	int	收入 范围由0-500000
//    height_range	列表：最小-最大	兴趣身高范围
//    age_range	列表：最小-最大	兴趣年龄范围
//    marital_status	int	单身/离异
//    0 单身
//    1 离异
//    2 丧偶
//    profession	int	职业
//    0 教师
//    1 医生
//    2 工程师
//    3 会计
//    4 金融
//    5 商业经理
//    6 销售
//    7 游戏美工
//    8 设计
//    9 艺术家
//    10 政府机关
//    education	int	教育
//    0	高中及以下
//    1	大专
//    2	本科
//    3	硕士
//    4	博士
//    child_status	int	是否有子女
//    0	没有
//    1	有
//    years_to_marry	int	几年后结婚
//    0	一年内
//    1	1 - 2 年
//    2	2 - 5 年
    public List<String> height_range;
    public List<String> age_range;
}
