/**
 * Fills in the title, description and one number of a card chosen by cardID, as a figure card when
 * isFigure is true and otherwise as a rule card. Figure ids 0 to 11 each set level 80, a character
 * name and a biography. The description is then wrapped by TextWrapper.wrapText to 200 pixels in
 * GameCanvas.font with '|' and stored in tokens. Rule ids 0 to 8 set rank, a card name and a short
 * effect text, and tokens is left null. kind is set to 1 for both kinds. An id outside these
 * ranges leaves title, description, level and rank at their defaults, and for a figure card the
 * wrap call still runs on that null description.
 */
public final class CardProfile {
	
	public String title;//牌名
	public String description;//描述
	public int level;//角色牌等级
	
	//规则牌属性
	public int rank;
	public byte kind;
	public String[] tokens;//换行后的描述文本
	
	public CardProfile(int cardID,boolean isFigure){
		kind=1;
		if(isFigure){
			switch(cardID){
			case 0:
				level=80;
				title = "谭雪儿";
				description = "非常喜欢看美国牛仔电影，无论在哪里都把自己打扮成女牛仔，搞得很多男生都不敢接近她。";
				break;
			case 1:
				level=80;
				title="童童";
				description="朝鲜族，从小跟着母亲一起卖泡菜，幻想着能进入白领阶层，虽然家境贫困，但始终没有放弃自己的理想。";
				break;
			case 2:
				level=80;
				title="齐艾蕊";
				description="母亲是美国人，非常崇拜当医生的爸爸，在医学院毕业后，成为一名儿科护士，对待病人总是充满着微笑。";
				break;
			case 3:
				level=80;
				title="紫欣";
				description="富豪千金，娇贵无比，对谁都干发脾气，经常对下人拳脚相加，受不了别人在自己面前办错事。";
				break;
			case 4:
				level=80;
				title="甜甜";
				description="3岁生日时，收到母亲给的礼物-巫女扫把，以后无论是上学还是睡觉都抱着它，经常尝试用扫把飞行，但都以失败告终。";
				break;
			case 5:
				level=80;
				title="刘晓雨";
				description="典型的淑女，凡事都力争完美，非常注重自己在别人面前的形象，害怕别人挑自己的缺点。";
				break;
			case 6:
				level=80;
				title="莉莉";
				description="日本动漫的超级粉丝,总把自己COSPLAY成日本女仆,在漫画上的投资比在化妆品上的投资要多的多.";
				break;
			case 7:
				level=80;
				title="肖可儿";
				description="在食堂打工的淘气女孩，经常摔坏盘碗，因为自己是个路痴，所以最害怕出门。憧憬白马王子能早点到来。";
				break;
			case 8:
				level=80;
				title="王娇娇";
				description="天生奇才，各科考试都是满分，18岁就从大学毕业，后来到美国从事电子产品开发，研发出很多专利产品。";
				break;
			case 9:
				level=80;
				title="陈一晓";
				description="曾在日本留学，业余时间在日本民间学习风俗表演，回国后成为一名职业演员，很受观众喜欢。";
				break;
			case 10:
				level=80;
				title="苏茵";
				description="“不爱嫁妆爱军装”，受父亲的影响，对各种兵器都有很深入的研究，16岁从军，成为军中最亮丽的花朵。";
				break;
			case 11:
				level=80;
				title="宝儿";
				description="对于魔术有很强烈的兴趣，经常在别人面前炫耀，幻想着有一天能在全世界进行巡回表演。";
				break;
			}
			tokens = TextWrapper.wrapText(description, 200, GameCanvas.font, '|');
		}else{//如果是牌
			switch(cardID){
			case 0:
				rank=11;
				title = "死神牌";
				description = "本局获得双王";
				break;
			case 1:
				rank=10;
				title = "皇家牌";
				description = "本局获得4个2";
				break;
			case 2:
				rank=6;
				title = "飞行棋";
				description = "随即获得飞机";
				break;
			case 3:
				rank=7;
				title = "爆破弹";
				description = "随即获得炸弹";
				break;
			case 4:
				rank=5;
				title = "斗将牌";
				description = "本局获得3个2";
				break;
			case 5:
				rank=6;
				title = "神尊牌";
				description = "本局获得大王1个2";
				break;
			case 6:
				rank=3;
				title = "三毛记";
				description = "本局获得3个A";
				break;
			case 7:
				rank=4;
				title = "一条龙";
				description = "随即获得顺子";
				break;
			case 8:
				rank=3;
				title = "二胞胎";
				description = "本局获得2个2";
				break;
			}
		}
	}
	
}
